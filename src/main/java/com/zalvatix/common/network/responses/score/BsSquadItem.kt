/*
 * Five nullable strings with no defaults, so each argument must be passed, even when it is null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsSquadItem(
    val player_num: String?,
    val player_posit: String?,
    val player_name: String?,
    val player_id: String?,
    val player_img: String?
) : Serializable
