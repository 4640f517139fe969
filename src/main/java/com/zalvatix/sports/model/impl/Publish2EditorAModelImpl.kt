/*
 * Wraps ArticleService calls that load a publish-article detail, load the Europe configuration,
 * and submit a PRABean to either the regular or the Europe publish endpoint. Each method enqueues
 * one asynchronous call and reports through the IResponseCallback it was given. Three of the
 * methods unpack BaseResponse themselves, and the Europe configuration request hands its Call to
 * DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.PRABean
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RecommendInfoBean
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPublish2EditorAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Publish2EditorAModelImpl(service: Class<ArticleService>) : BaseModel<ArticleService>(service), IPublish2EditorAModel {

    override fun onGetDetail(gameId: String, gameType: Int, callback: IResponseCallback<RecommendInfoBean, String>) {
        // The arguments go to the service in the reverse of this method's order, with gameType
        // first and then gameId.
        service.onGetPublishArticleDetail(gameType, gameId).enqueue(object : Callback<BaseResponse<RecommendInfoBean>> {
            override fun onFailure(call: Call<BaseResponse<RecommendInfoBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
                // The error is logged only after the callback has been notified. simpleName is
                // non-null for this named class, so the !! holds.
                DLog.e(Publish2EditorAModelImpl::class.simpleName!!, t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<RecommendInfoBean>>, response: Response<BaseResponse<RecommendInfoBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    // A null body and a non-200 code share this branch. With a null body,
                    // onFailure receives the HTTP reason phrase.
                    if (body != null && body.code == 200) {
                        callback.onResponse(body.data)
                    } else {
                        callback.onFailure(body?.msg ?: response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * The response data is typed Any and is not read, so on success the server's msg string is
     * passed on rather than any data.
     */
    override fun onSubmit(body: PRABean, callback: IResponseCallback<String, String>) {
        service.onPublishRecommendArticle(body).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null && body.code == 200) {
                        callback.onResponse(body.msg)
                    } else {
                        // When a body is present, this branch means a code other than 200, and
                        // that msg is reported. A null body falls back to the HTTP reason phrase.
                        body?.let { callback.onFailure(it.msg) } ?: callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Unlike the other methods here, this one passes the Call to addCall before enqueuing it and
     * leaves the unpacking of the response to DefaultHttpCallBack.
     */
    override fun onPublishRecommendArticleConfigEurope(callback: IResponseCallback<PublishRecommendEuropeConfigBean, String>) {
        val call = service.onPublishRecommendArticleConfigEurope()
        addCall(call)
        call.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * This works like onSubmit but uses the Europe publish endpoint. Success reports msg, and
     * failure reports msg, the reason phrase or the exception text.
     */
    override fun onSubmitEurope(body: PRABean, callback: IResponseCallback<String, String>) {
        service.onPublishRecommendArticleEurope(body).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null && body.code == 200) {
                        callback.onResponse(body.msg)
                    } else {
                        body?.let { callback.onFailure(it.msg) } ?: callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
