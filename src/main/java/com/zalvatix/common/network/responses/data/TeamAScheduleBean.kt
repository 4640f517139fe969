/*
 * Groups a team's fixtures under one date string; the game_list array is nullable, and the data
 * class's equals compares it by reference.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球队赛程
 */
data class TeamAScheduleBean(
    val date: String?,
    val game_list: Array<GameListBean>?
) : Serializable {

    /**
     * One game: home fields start with h_ and away fields with a_, and the score is kept as a
     * single string.
     */
    inner class GameListBean(
        val game_id: String?,       // 比赛id
        val gtime: String?,         // 比赛时间
        val union: String?,         // 联赛名称
        val h_name: String?,        // 主队名称
        val a_name: String?,        // 客队名称
        val score: String?,         // 比分
        val h_team_id: String?,     // 主队id
        val a_team_id: String?,     // 客队id
        val h_team_img: String?,    // 主队logo
        val a_team_img: String?,    // 客队logo
    ): Serializable
}
