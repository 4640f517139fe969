package com.zalvatix.common.network.responses.score

/**
 * 类说明：首页信息区
 */
data class HomeIntel(
    val info: String,
    val title: String
)
