/*
 * Fetches a basketball game's Asia, Europe and size index data through the inherited
 * BasketballService. Each asynchronous Retrofit reply ends in one onResponse or onFailure call on
 * the caller's IResponseCallback. All three methods follow the same rule: data is delivered only
 * when the HTTP status is 2xx, a body is present and the body's code is 200, and every other
 * outcome becomes a failure string. The Asia and size lookups call the same onGetAsiaAndSize
 * endpoint and differ only in the type passed and in the callback's nullability. No state is kept,
 * so the methods may be called in any order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballIndexFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the service interface's Class and passes it to BaseModel, whose service property every
 * method here calls.
 */
class BasketballIndexFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service), IBasketballIndexFModel {


    /**
     * Sends gameId and type unchanged, and the callback accepts a nullable bean and message, so a
     * null data or msg from the server passes straight through.
     */
    override fun onGetAsiaData(gameId: String?, type: String?, callback: IResponseCallback<BasketballIndexAsiaBean?, String?>) {
        // enqueue returns at once, and the result arrives later in one of the two overrides below,
        // never as a return value.
        service.onGetAsiaAndSize(gameId, type)
            .enqueue(object : Callback<BaseResponse<BasketballIndexAsiaBean>> {
                override fun onResponse(
                    call: Call<BaseResponse<BasketballIndexAsiaBean>>,
                    response: Response<BaseResponse<BasketballIndexAsiaBean>>
                ) {
                    // True only for HTTP statuses 200 to 299, and only then is the body looked at.
                    if (response.isSuccessful) {
                        // A successful response with no body reports the HTTP status message.
                        response.body()?.let {
                            // The server's own code is checked apart from the HTTP status: HTTP
                            // 200 with a body code of 500 and msg "error" goes to
                            // onFailure("error").
                            if (it.code == 200) {
                                callback.onResponse(it.data)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        // Any non-2xx status, such as 404 or 500, skips the body and reports the
                        // HTTP status message.
                        callback.onFailure(response.message())
                    }
                }

                // Retrofit calls this for transport errors such as a timeout or a lost connection,
                // and for errors building the request or converting the body. A throwable with a
                // null message is reported by toString(), e.g. "java.net.SocketTimeoutException".
                override fun onFailure(call: Call<BaseResponse<BasketballIndexAsiaBean>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                    // Logging runs after the callback, so an exception thrown inside the callback
                    // skips the log line.
                    DLog.e("exception","$t")
                }

            })
    }

    /**
     * Takes only the game id, and unlike onGetAsiaData its callback types are non-null.
     */
    override fun onGetEuropeData(gameId: String?, callback: IResponseCallback<BasketballIndexEuropeBean, String>) {
        service.onGetEurope(gameId)
            .enqueue(object : Callback<BaseResponse<BasketballIndexEuropeBean>> {
                override fun onResponse(
                    call: Call<BaseResponse<BasketballIndexEuropeBean>>,
                    response: Response<BaseResponse<BasketballIndexEuropeBean>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // Body code 200 is the only value that delivers data; any other code
                            // reports the server's msg.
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

                override fun onFailure(call: Call<BaseResponse<BasketballIndexEuropeBean>>, t: Throwable) {
                    // Falls back to toString() so that a message-less throwable still yields a
                    // non-null string.
                    callback.onFailure(t.message ?: t.toString())
                    DLog.e("exception","$t")
                }

            })
    }


    /**
     * Uses the same onGetAsiaAndSize endpoint and bean type as onGetAsiaData, so only the type
     * argument separates size data from Asia data; the callback here is declared non-null.
     */
    override fun onGetSizeData(gameId: String?, type: String?, callback: IResponseCallback<BasketballIndexAsiaBean, String>) {
        service.onGetAsiaAndSize(gameId, type)
            .enqueue(object : Callback<BaseResponse<BasketballIndexAsiaBean>> {
                override fun onResponse(
                    call: Call<BaseResponse<BasketballIndexAsiaBean>>,
                    response: Response<BaseResponse<BasketballIndexAsiaBean>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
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

                override fun onFailure(call: Call<BaseResponse<BasketballIndexAsiaBean>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                    DLog.e("exception","$t")
                }
            })
    }


}
