package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 杯赛详情
 */
data class CupDetailsBean(
    val group: String?,
    val lists: Array<CupScoreboardItemBean>? = null
) : Serializable
