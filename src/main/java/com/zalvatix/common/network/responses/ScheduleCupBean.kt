package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * @param group：赛事组
 * @param lists：赛事列表
 */
data class ScheduleCupBean(
    val group: String?,
    val lists: Array<ScheduleItemCupBean?>?
) : Serializable
