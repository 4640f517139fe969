/*
 * Wraps three article requests: loading a recommended article's details, following or cancelling a
 * follow, and buying an article. Each method enqueues one request and reports through the callback
 * it is given. Success is tied to an HTTP success status plus a body code of 200. The detail call
 * returns the body's data, while the follow and buy calls return the server's msg text. No state
 * is kept between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IDetailsBallAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsBallAModelImpl(service: Class<ArticleService>) : BaseModel<ArticleService>(service),
    IDetailsBallAModel {

    /**
     * Requests one article by id and gameType; the data handed to the callback may itself be null.
     */
    override fun onGetDetail(
        id: Int,
        gameType: Int,
        callback: IResponseCallback<RecommendedArticleDetailsBean, String>
    ) {
        service.onGetRecommendedArticleDetail(id, gameType)
            .enqueue(object : Callback<BaseResponse<RecommendedArticleDetailsBean>> {
                override fun onFailure(
                    call: Call<BaseResponse<RecommendedArticleDetailsBean>>,
                    t: Throwable
                ) {
                    callback.onFailure(t.message ?: t.toString())
                    // The failure is also logged, with an empty string when the exception has no
                    // message.
                    DLog.e("exception",t.message.orEmpty())
                }

                override fun onResponse(
                    call: Call<BaseResponse<RecommendedArticleDetailsBean>>,
                    response: Response<BaseResponse<RecommendedArticleDetailsBean>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A null body and a non-200 code share one branch, so a null body reports
                        // a null message.
                        if (body != null && body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body?.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }

            })
    }

    override fun onFollowOrCancel(
        foucsid: String,
        type: String,
        callback: IResponseCallback<String, String>
    ) {
        // One request serves both following and cancelling; foucsid and type are passed through
        // unchanged.
        service.onFollowOrCancel(foucsid, type)
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            if (code == 200) {
                                // Success hands over msg rather than data, since data is typed Any
                                // here.
                                callback.onResponse(msg)
                            } else {
                                callback.onFailure(msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }

            })
    }

    override fun onBuyArticle(
        id: String,
        game_type: String,
        callback: IResponseCallback<String, String>
    ) {
        // Both ids are passed as strings, unlike the Int id and gameType of onGetDetail.
        service.onBuyArticle(id,game_type)
            .enqueue(object :Callback<BaseResponse<Any>>{
                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>,
                ) {
                    if (response.isSuccessful){
                        response.body()!!.apply {
                            if (code == 200){
                                // A completed purchase reports the server's msg text as its
                                // success value.
                                callback.onResponse(msg)
                            }else{
                                callback.onFailure(msg)
                            }
                        }
                    }else{
                        callback.onFailure(response.message())
                    }
                }

                // Network errors give the exception message or, when it has none, its string form.
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

            })
    }
}
