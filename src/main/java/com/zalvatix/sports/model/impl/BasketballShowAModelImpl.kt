/*
 * Loads a basketball game's basic information and sends follow requests for a game through the
 * inherited BasketballService. Both methods enqueue an asynchronous call and turn its outcome into
 * one success or failure call on the caller's callback. Data is delivered only for a 2xx reply
 * whose body code is 200. On success the follow request reports the server's msg string rather
 * than a data object, because its body type is Any.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballShowAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballShowAModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service), IBasketballShowAModel {
    /**
     * Sends gameId unchanged. On code 200 the data bean goes to onResponse; otherwise the server's
     * msg or the HTTP status message goes to onFailure.
     */
    override fun onGetBasicInfo(gameId: String?, callback: IResponseCallback<BasketballShowBasicInfoBean, String>) {
        service.onGetBasicInfo(gameId)
            .enqueue(object : Callback<BaseResponse<BasketballShowBasicInfoBean>> {
                override fun onResponse(
                    call: Call<BaseResponse<BasketballShowBasicInfoBean>>,
                    response: Response<BaseResponse<BasketballShowBasicInfoBean>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) {
                                // it.data is handed over as is, without any null check of its own.
                                callback.onResponse(it.data)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }

                // A throwable without a message is passed on as its text.
                override fun onFailure(call: Call<BaseResponse<BasketballShowBasicInfoBean>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

            })
    }

    /**
     * Passes gameId and follow_type unchanged and ignores the reply's data, so both outcomes hand
     * the listener a string.
     */
    override fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>) {
        service.onFollow(gameId,follow_type)
            .enqueue(object : Callback<BaseResponse<Any>>{
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    listener.onFailure(t.message ?: t.toString())
                    // Logging runs after the listener has been told, so the message reaches the
                    // caller first.
                    DLog.e("exception","$t")
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // A successful response with no body reports the HTTP message to onFailure.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) {
                                // Success reports msg, not data: a body with code 200 and msg "ok"
                                // gives onResponse("ok").
                                listener.onResponse(it.msg)
                            } else {
                                listener.onFailure(it.msg)
                            }
                        } ?: listener.onFailure(response.message())
                    } else {
                        // A non-2xx status skips the body and reports the HTTP status message.
                        listener.onFailure(response.message())
                    }
                }

            })
    }

}
