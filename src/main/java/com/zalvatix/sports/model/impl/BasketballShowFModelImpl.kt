/*
 * Fetches the show data for a basketball game through the inherited BasketballService and reports
 * the asynchronous result once on the caller's callback, keeping no state between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballShowBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballShowFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the service class to BaseModel, and onGetShowData calls the service property that
 * BaseModel exposes.
 */
class BasketballShowFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service),IBasketballShowFModel {


    /**
     * Code 200 delivers data and other codes deliver the server's msg; a successful response with
     * no body delivers the HTTP message to onFailure.
     */
    override fun onGetShowData(gameId: String?, callback: IResponseCallback<BasketballShowBean, String>) {

        // enqueue returns at once, and the outcome arrives later through onResponse or onFailure.
        service.onGetShow(gameId)
            .enqueue(object :Callback<BaseResponse<BasketballShowBean>>{
                override fun onResponse(
                    call: Call<BaseResponse<BasketballShowBean>>,
                    response: Response<BaseResponse<BasketballShowBean>>
                ) {
                    // Only HTTP statuses 200 to 299 reach the body check; a 500 reply, for
                    // example, goes straight to the else branch.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // The server's own code is checked apart from the HTTP status, so HTTP
                            // 200 with a body code of 500 still fails with the server's msg.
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

                // Transport errors are forwarded to the callback as a failure message.
                override fun onFailure(call: Call<BaseResponse<BasketballShowBean>>, t: Throwable) {
                    // A throwable with a null message is reported by toString(), which gives its
                    // class name.
                    callback.onFailure(t.message ?: t.toString())
                }

            })
    }

}
