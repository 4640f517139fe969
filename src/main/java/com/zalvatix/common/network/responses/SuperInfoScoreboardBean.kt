/*
 * Serializable response carrying league type, seasons, sub-league groups and rankings.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * rank_lists defaults to null when omitted.
 */
data class SuperInfoScoreboardBean(
    //联赛类型
    val league_type: String?,
    //赛季列表
    val year: Array<String>?,
    //分组
    val arrSubLeague: Array<SuperLeagueBean>?,

    //排名列表
    val rank_lists: Array<ScoreboardBean>? = null
) : Serializable
