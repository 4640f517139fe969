package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 篮球赔率详情
 */
class BasketballDataDetailsModel(
    val gameId: String?,
    val companyId: String?,
    val type: String?,
    val companyName: String?
) : Serializable
