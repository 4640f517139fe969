package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 篮球分析详情
 */
class BasketballShowDetailsModel(
    val gameId: String? = null,
    val union_id: String? = null,
    val home_team_id: String? = null,
    val away_team_id: String? = null,
    val home_team_Img: String? = null,
    val away_team_Img: String? = null,
    val home_team_name: Array<String?>?,
    val away_team_name: Array<String?>?,
    val homeScore: String? = null,
    val awayScore: String? = null
) : Serializable
