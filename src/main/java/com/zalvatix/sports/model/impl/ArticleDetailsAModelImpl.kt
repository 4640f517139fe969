/*
 * Loads one news article's details by id through NewDetailService and reports the outcome to an
 * IResponseCallback. The Retrofit result reaches the callback once. It delivers data when the HTTP
 * status is 2xx and the envelope code is 200. Otherwise it delivers a failure string taken from
 * the envelope, the HTTP response or the thrown error.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.NewsDetailResponse
import com.zalvatix.common.network.services.NewDetailService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IArticleDetailsAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleDetailsAModelImpl(service: Class<NewDetailService>) : BaseModel<NewDetailService>(service), IArticleDetailsAModel {

    /**
     * 获取新闻详情
     */
    override fun onGetNewsDetail(id: String, callback: IResponseCallback<NewsDetailResponse, String>) {
        // The id goes to getNewsDetail unchanged; no check for an empty or blank id happens here.
        service.getNewsDetail(id).enqueue(object : Callback<BaseResponse<NewsDetailResponse>> {
            override fun onResponse(call: Call<BaseResponse<NewsDetailResponse>>, response: Response<BaseResponse<NewsDetailResponse>>) {
                if (response.isSuccessful) {
                    // A null body on a 2xx response goes to onFailure with the HTTP message.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    // An HTTP 200 whose envelope code is not 200 still fails, with body.msg as the
                    // text.
                    when (body.code) {
                        200 -> callback.onResponse(body.data)
                        else -> callback.onFailure(body.msg)
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<NewsDetailResponse>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }
}
