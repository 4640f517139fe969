/*
 * Extends IBaseView with a callback for nullable week-day dates from CUtils.WeekUtil and one for a
 * nullable list of GameMatchEndBean.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameMatchEndBean
import com.zalvatix.common.utils.CUtils

interface IGamingMatchEndFView : IBaseView {
    fun onGetDate(_dateBeanList: MutableList<CUtils.WeekUtil.WeekDay>?)
    fun onGetCollection(data: List<GameMatchEndBean>?)
}
