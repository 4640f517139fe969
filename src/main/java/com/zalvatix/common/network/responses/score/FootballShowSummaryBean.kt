/*
 * Bundles two nullable nested beans and nullable EventBean and JiShuBean arrays for one match's
 * summary.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballShowSummaryBean(
        val jishutongji: JiShuTongJi?,          //技术统计
        val event: Array<EventBean>?,            //事件
        val jishufenxi: FenXiBean?,             //技术分析
        val jishu: Array<JiShuBean>?            //技术明细
) : Serializable
