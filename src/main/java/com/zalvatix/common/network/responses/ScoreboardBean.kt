package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 积分榜实体
 */
data class ScoreboardBean(
    val name: String?,//联赛分组名称
    val data: Array<ScoreboardItemBean>? = null
) : Serializable
