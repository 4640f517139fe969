package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 足球赔率详情
 */
class FootballDataDetailsModel(
    val gameId: String? = null,
    val companyId: String? = null,
    val type: String? = null,
    val number: String? = null // 代表positon
) : Serializable
