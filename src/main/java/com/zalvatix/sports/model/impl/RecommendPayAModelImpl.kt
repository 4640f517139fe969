/*
 * Sends a purchase request for an article through ArticleService and turns the outcome into a
 * message on the caller's IResponseCallback. The isRed flag picks one of two endpoints. Both
 * branches handle the reply the same way, and no state is kept between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecommendPayAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendPayAModelImpl : BaseModel<ArticleService>, IRecommendPayAModel{

    constructor(service: Class<ArticleService>):super(service)


    /**
     * isRed picks the endpoint. When it is true, onBuyArticleRed is called with redbag_id. When it
     * is false, onBuyArticleNoRed is called and redbag_id is not sent. The request runs
     * asynchronously, so this method returns before the callback fires.
     */
    override fun onRedCommit(
        id: String?,
        game_type: String?,
        redbag_id: String?,
        isRed: Boolean,
        callback: IResponseCallback<String, String>
    ) {
        if(isRed){
            getService().onBuyArticleRed(id, game_type, redbag_id).enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    // A Throwable's message can be null, so toString() is used instead, which
                    // keeps the failure text non-null.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // There are two levels of failure. An HTTP error reports the HTTP status
                    // message. An HTTP success whose body code is not 200 reports the server's
                    // msg. On success the caller gets msg, not any data.
                    if (response.isSuccessful) {
                        val dataBase = response.body()!!
                        if (dataBase.code == 200) {
                            callback.onResponse(dataBase.msg)
                        } else {
                            callback.onFailure(dataBase.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }
            })
        }else{
            // The reply is handled exactly as in the branch above, without a red-bag id.
            getService().onBuyArticleNoRed(id, game_type).enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val dataBase = response.body()!!
                        if (dataBase.code == 200) {
                            callback.onResponse(dataBase.msg)
                        } else {
                            callback.onFailure(dataBase.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }
            })
        }
    }
}
