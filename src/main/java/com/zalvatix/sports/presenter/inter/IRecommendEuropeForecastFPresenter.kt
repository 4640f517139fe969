/*
 * Contract to set up a ticket cache, get config by an Int opt, load data, and add or check a
 * ticket, where the ticket calls each take one RecommendEuropeForecastBean.Data item.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean

interface IRecommendEuropeForecastFPresenter {

    fun initCheckTicketCache()

    fun onGetEuropeForecastConfig(opt: Int)

    fun onGetData()

    fun onAddTicket(data: RecommendEuropeForecastBean.Data)

    fun onCheckTicket(model: RecommendEuropeForecastBean.Data)

}
