/*
 * Fetches a basketball game's intelligence data through the inherited BasketballService and
 * reports the asynchronous result once on the caller's callback. Data is delivered only when the
 * HTTP status is 2xx, a body is present and the body's code is 200. Every other outcome becomes a
 * failure string, taken from the server's msg, the HTTP status message or the throwable.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballIntelligenceFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballIntelligenceFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service),IBasketballIntelligenceFModel {
    override fun onGetData(gameId: String?, callback: IResponseCallback<BasketballIntelligenceBean, String>) {
        // enqueue returns immediately, and the caller hears back only through the callback.
        service.onGetIntelligenceData(gameId)
            .enqueue(object :Callback<BaseResponse<BasketballIntelligenceBean>>{
                override fun onResponse(
                    call: Call<BaseResponse<BasketballIntelligenceBean>>,
                    response: Response<BaseResponse<BasketballIntelligenceBean>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // A 2xx reply whose body code is not 200 still counts as a failure and
                            // is reported with the server's msg.
                            if (it.code == 200) {
                                callback.onResponse(it.data)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }

                // Transport errors are delivered to the callback as a failure.
                override fun onFailure(call: Call<BaseResponse<BasketballIntelligenceBean>>, t: Throwable) {
                    // Falls back to toString() when the throwable has no message, so the failure
                    // text is never null.
                    callback.onFailure(t.message ?: t.toString())
                }

            })
    }
}
