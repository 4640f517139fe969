/*
 * Pairs a name with a nullable array of player entries.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球队球员
 */
data class TeamAPlayerBean(
    val name: String?,
    val players: Array<PlayersBean>?
) : Serializable {

    /**
     * Inner, so each entry keeps a reference to its outer bean and serializes that bean too.
     */
    inner class PlayersBean(
        val player_id: String?,     // 球员id
        val player_number: String?, // 球衣号码
        val player_name: String?,   // 球员名字
        val player_img: String?,    // 球员头像
        val worth: String?,         // 球员身价
    ): Serializable
}
