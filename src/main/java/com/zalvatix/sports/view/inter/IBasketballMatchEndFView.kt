/*
 * Declares the callbacks for finished basketball matches: a list of week days for picking a date,
 * and the match collection.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballMatchEndBean
import com.zalvatix.common.utils.CUtils

interface IBasketballMatchEndFView: IBaseView {

    fun onGetDate(_dateBeanList: List<CUtils.WeekUtil.WeekDay>?)

    fun onGetCollection(data: List<BasketballMatchEndBean>?)
}
