/*
 * Sends a purchase request for one article through the reward service and reports the outcome as a
 * message string. The call is passed to addCall and then enqueued with an inline Retrofit
 * Callback. That callback sorts the reply by HTTP success and by the code field in the response
 * body.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.RewardService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBuyArticleAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BuyArticleAModelImpl(service: Class<RewardService>) : BaseModel<RewardService>(service),
    IBuyArticleAModel {

    /**
     * 购买文章, the callback gets the server's msg
     */
    override fun onCommit(id: String, callback: IResponseCallback<String, String>) {
        val c = service.onBuyArticle(id)
        addCall(c)
        c.enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The body's code, not the HTTP status, decides the outcome: an HTTP 200
                        // whose body carries code 500 still goes to onFailure with the body's msg.
                        if (it.code == 200) {
                            callback.onResponse(it.msg)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
