/*
 * Serializable read-only row of ranking, team and score fields, each a nullable string.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class GameIndexRankBean(
        val ranking: String?,
        val team_id: String?,
        val team_name: String?,
        val team_img: String?,
        val score: String?
) : Serializable
