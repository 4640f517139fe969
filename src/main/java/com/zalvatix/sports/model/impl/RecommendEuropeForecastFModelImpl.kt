/*
 * Wraps four RecommendService calls for the Europe forecast screen: the forecast data, its config,
 * and checking or adding a ticket for one forecast item. Each call is registered with addCall and
 * then enqueued with DefaultHttpCallBack, which passes the result to a callback that may be null.
 * The ticket calls read the current user's id from AccountUtil, so App.context must be set before
 * they run.
 */
package com.zalvatix.sports.model.impl

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean
import com.zalvatix.common.network.services.RecommendService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendEuropeForecastFModel

class RecommendEuropeForecastFModelImpl(
    service: Class<RecommendService>
) : BaseModel<RecommendService>(service), IRecommendEuropeForecastFModel {
    override fun onGetData(callback: IResponseCallback<RecommendEuropeForecastBean, String>?) {
        val c = service.onGetEuropeForecast()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onCheckTicket(
        model: RecommendEuropeForecastBean.Data,
        callback: IResponseCallback<JsonElement, String>?
    ) {
        // App.context!! throws if the context is null. A missing user or user id becomes an empty
        // user string, and a null item id is passed as null.
        val c = service.onCheckTicket(
            AccountUtil.getUserInfo(App.context!!)?.id?.toString() ?: "",
            model.id?.toString()
        )
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onAddTicket(
        data: RecommendEuropeForecastBean.Data,
        callback: IResponseCallback<JsonObject, String>?
    ) {
        // Unlike onCheckTicket, a missing user or user id is sent here as null rather than as an
        // empty string.
        val c = service.onAddTicket(
            AccountUtil.getUserInfo(App.context!!)?.id?.toString(),
            data.id?.toString()
        )
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    override fun onGetEuropeForecastConfig(callback: IResponseCallback<EuropeForecastConfigBean, String>?) {
        val c=service.onGetEuropeForecastConfig()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
