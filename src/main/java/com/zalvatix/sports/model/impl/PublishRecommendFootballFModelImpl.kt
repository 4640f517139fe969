/*
 * Loads a PublishRecommendFootballBean from ArticleService through either the regular request or
 * the Europe one, and reports it to an IResponseCallback. Both methods enqueue one asynchronous
 * call and unpack BaseResponse the same way. They pass data on a 2xx status with body code 200,
 * and a failure string otherwise. Unlike the other models shown, a 2xx reply with no body is
 * reported with a fixed message rather than the HTTP reason phrase.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPublishRecommendFootballFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublishRecommendFootballFModelImpl(service: Class<ArticleService>) : BaseModel<ArticleService>(service),
        IPublishRecommendFootballFModel {

    override fun onGet(callback: IResponseCallback<PublishRecommendFootballBean, String>) {
        // The argument 1 is fixed, so each onGet call issues the same request. onGetEurope below
        // passes no argument at all.
        service.onGetPublishFootball(1).enqueue(object : Callback<BaseResponse<PublishRecommendFootballBean>> {
            override fun onFailure(call: Call<BaseResponse<PublishRecommendFootballBean>>, t: Throwable) {
                // A Throwable with no message is reported through its toString, which at least
                // names the exception class.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<PublishRecommendFootballBean>>, response: Response<BaseResponse<PublishRecommendFootballBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        // When a 2xx reply has no body, callers that match on failure text see
                        // this literal rather than response.message().
                        callback.onFailure("Empty response body")
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Mirrors onGet against the Europe endpoint, including the fixed empty-body message, so both
     * paths report failures in the same forms.
     */
    override fun onGetEurope(callback: IResponseCallback<PublishRecommendFootballBean, String>) {
        service.onGetPublishFootballEurope().enqueue(object : Callback<BaseResponse<PublishRecommendFootballBean>> {
            override fun onFailure(call: Call<BaseResponse<PublishRecommendFootballBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<PublishRecommendFootballBean>>, response: Response<BaseResponse<PublishRecommendFootballBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        callback.onFailure("Empty response body")
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
