/*
 * Loads a PublishRecommendBasketballBean from ArticleService with a single asynchronous request
 * and hands the outcome to an IResponseCallback. The body's data is delivered only when the HTTP
 * status is 2xx and the body code is 200. In every other case a message string goes to onFailure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPublishRecommendBasketballFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublishRecommendBasketballFModelImpl(service: Class<ArticleService>) : BaseModel<ArticleService>(service),
        IPublishRecommendBasketballFModel {

    override fun onGet(callback: IResponseCallback<PublishRecommendBasketballBean, String>) {
        // The argument 2 is fixed in the code, so every call of onGet sends the same request.
        service.onGetPublishBasketball(2).enqueue(object : Callback<BaseResponse<PublishRecommendBasketballBean>> {
            override fun onFailure(call: Call<BaseResponse<PublishRecommendBasketballBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<PublishRecommendBasketballBean>>, response: Response<BaseResponse<PublishRecommendBasketballBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        // A 2xx reply with an empty body reports the HTTP reason phrase, the same
                        // text used for a non-2xx status.
                        callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
