package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 篮球-团队排行频
 */
data class BasketballShowTeanRankBean(
    val score_player: String?,
    val score_team: String?,
    val score_teamid: String?,
    val score_num: String?,
    val rebound_player: String?,
    val rebound_team: String?,
    val rebound_teamid: String?,
    val rebound_num: String?,
    val assist_player: String?,
    val assist_team: String?,
    val assist_teamid: String?,
    val assist_num: String?,
    val score_playerimg: String?,
    val rebound_playerimg: String?,
    val scoassist_playerimg: String?
): Serializable
