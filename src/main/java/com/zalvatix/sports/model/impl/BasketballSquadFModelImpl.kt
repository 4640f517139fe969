/*
 * Fetches squad data for a basketball game through the inherited BasketballService and reports the
 * asynchronous result once on the caller's callback, keeping no state between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballSquadBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballSquadFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the service class to BaseModel, and onGetData calls the service property that BaseModel
 * exposes.
 */
class BasketballSquadFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service),IBasketballSquadFModel{


    /**
     * Code 200 delivers data and other codes deliver the server's msg; a successful response with
     * no body delivers the HTTP status message to onFailure.
     */
    override fun onGetData(gameId: String?, callback: IResponseCallback<BasketballSquadBean,String>) {
        // Forwards gameId as given, and the request runs asynchronously once enqueued, so
        // onGetData returns before any result exists.
        service.onGetSquadData(gameId)
            .enqueue(object :Callback<BaseResponse<BasketballSquadBean>>{
                override fun onResponse(
                    call: Call<BaseResponse<BasketballSquadBean>>,
                    response: Response<BaseResponse<BasketballSquadBean>>
                ) {
                    // Only HTTP statuses 200 to 299 reach the body check; any other status goes to
                    // the else branch.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // Body code 200 is checked apart from the HTTP status, so an HTTP 200
                            // reply with any other code still fails with the server's msg.
                            if (it.code == 200) {
                                callback.onResponse(it.data)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        // A non-2xx status skips the body and reports the HTTP status message.
                        callback.onFailure(response.message())
                    }
                }

                // Transport errors are forwarded to the callback with the throwable's message.
                override fun onFailure(call: Call<BaseResponse<BasketballSquadBean>>, t: Throwable) {
                    // A throwable with a null message falls back to toString(), so the failure
                    // text is never null.
                    callback.onFailure(t.message ?: t.toString())
                }

            })

    }

}
