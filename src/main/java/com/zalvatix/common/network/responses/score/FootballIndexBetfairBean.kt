/*
 * Serializable response holder for Betfair figures: three rate strings, a volume string,
 * BetfairData rows and four Details lists.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballIndexBetfairBean(
    val zhu_rate: String?,
    val ping_rate: String?,
    val ke_rate: String?,
    val zhongliang: String?,//成交总额
    val bifa_data: Array<BetfairData>?,
    val mingxi_all: Array<Details>?,//总明细
    val mingxi_zhu: Array<Details>?,//人气主向下单明细
    val mingxi_ping: Array<Details>?,
    val mingxi_ke: Array<Details>?
) : Serializable
