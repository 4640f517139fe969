/*
 * Extends IBaseView with two callbacks that take nullable mutable lists: week days from
 * CUtils.WeekUtil, and MatchEndBean items.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.utils.CUtils

interface IFootballMatchEndFView : IBaseView {
    fun onReceivedDate(_dateBeanList: MutableList<CUtils.WeekUtil.WeekDay>?)
    fun onReceivedCollection(_matchEndBeans: MutableList<MatchEndBean>?)
}
