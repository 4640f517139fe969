package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 杯赛积分榜
 */
data class CupScoreboardBean(
    val name: String?,
    val data: Array<CupDetailsBean>? = null
) : Serializable
