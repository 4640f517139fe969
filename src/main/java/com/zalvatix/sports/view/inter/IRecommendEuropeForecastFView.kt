/*
 * Forecast contract: the config arrives non-null with an opt code, the data as a nullable bean,
 * and the ticket add and check callbacks each carry one non-null Data entry.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean

interface IRecommendEuropeForecastFView : IBaseView {
    fun onGetEuropeForecastConfigSuccess(data: EuropeForecastConfigBean,opt:Int)
    fun onAddTicketSuccess(data: RecommendEuropeForecastBean.Data)
    fun onGetDataSuccess(response: RecommendEuropeForecastBean?)
    fun onCheckTicketSuccess(b: Boolean,data: RecommendEuropeForecastBean.Data)
}
