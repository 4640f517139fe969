/*
 * Holds a player's basic profile as nullable strings. As a data class, it gets equals, hashCode,
 * copy and toString over all ten fields.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

data class PlayerABasicInfoBean (
    val player_id: String?,
    val player_name: String?,
    val player_img: String?,
    val team_name: String?,
    val position: String?,
    val age: String?,
    val height: String?,
    val weight: String?,
    val country: String?,
    val player_court: String?
) : Serializable
