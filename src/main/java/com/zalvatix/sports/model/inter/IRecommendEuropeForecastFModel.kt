/*
 * Four calls around RecommendEuropeForecastBean: loading the bean, loading its config, and
 * checking or adding a ticket for one of its Data entries. Every callback here is nullable.
 */
package com.zalvatix.sports.model.inter

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean

interface IRecommendEuropeForecastFModel {
    /**
     * Answers with a raw Gson JsonElement, while onAddTicket answers with a JsonObject. Both
     * results are untyped JSON rather than a bean.
     */
    fun onCheckTicket(
        model: RecommendEuropeForecastBean.Data,
        callback: IResponseCallback<JsonElement, String>?
    )

    fun onGetData(callback: IResponseCallback<RecommendEuropeForecastBean, String>?)

    fun onAddTicket(
        data: RecommendEuropeForecastBean.Data,
        iResponseCallback: IResponseCallback<JsonObject, String>?
    )

    fun onGetEuropeForecastConfig(iResponseCallback: IResponseCallback<EuropeForecastConfigBean, String>?)
}
