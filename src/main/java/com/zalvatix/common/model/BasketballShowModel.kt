package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 篮球分析详情
 */
class BasketballShowModel(
    val gameId: String? = null
) : Serializable
