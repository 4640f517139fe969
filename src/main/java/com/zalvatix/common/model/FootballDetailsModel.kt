package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 足球分析详情
 */
class FootballDetailsModel(
    val gameId: String? = null,
    val nameA: String? = null,
    val nameB: String? = null,
    val index: Int? = -1
) : Serializable
