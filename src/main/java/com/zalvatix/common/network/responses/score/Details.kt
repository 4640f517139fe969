package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Every figure, including volume and price, arrives as a nullable string.
 */
data class Details(
    val zong: String?, //总
    val shuxing: String?, //属性
    val chengjiaoliang: String?, //成交量
    val jiawei: String?, //价位
    val jiaoyitime: String?, //交易时间
    val jiaoyibi: String? //交易比
) : Serializable
