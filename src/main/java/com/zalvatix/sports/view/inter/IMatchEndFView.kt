package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.utils.CUtils

/**
 * -------------------------------------------------------------
 * Info : 赛果列表视图
 * -------------------------------------------------------------
 */
interface IMatchEndFView : IBaseView {
    /**
     * 赛果列表
     */
    fun onReceivedCollection(_matchEndBeans: List<MatchEndBean>?)

    /**
     * 滚动日期
     */
    fun onReceivedDate(_dateBeanList: List<CUtils.WeekUtil.WeekDay>?)
}
