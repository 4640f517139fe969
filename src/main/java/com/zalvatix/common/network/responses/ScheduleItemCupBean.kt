package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * @param game_id：赛事ID
 * @param date：赛事日期
 * @param game_state：比赛状态
 * @param score：比分
 * @param hname：主队
 * @param aname：客队
 * @param himg：主队图
 * @param aimg：客队图
 */
data class ScheduleItemCupBean(
    val game_id: String?,
    val date: String?,
    val game_state: String?,
    val score: String?,
    val hname: String?,
    val aname: String?,
    val himg: String?,
    val aimg: String?
) : Serializable
