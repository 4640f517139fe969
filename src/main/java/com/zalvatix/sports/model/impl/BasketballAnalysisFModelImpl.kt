/*
 * Requests basketball analysis data for one game through BasketballService and passes the result
 * to an IResponseCallback. Retrofit's asynchronous reply becomes a single callback call: data on a
 * 2xx status with envelope code 200, and a failure message otherwise.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballAnalysisBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballAnalysisFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballAnalysisFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service), IBasketballAnalysisFModel {

    /**
     * gameId may be null and is handed to onGetAnalysisData as it is; how a null id appears in the
     * request depends on that service's declaration.
     */
    override fun onGetAnalysisInfo(gameId: String?, callback: IResponseCallback<BasketballAnalysisBean, String>) {
        service.onGetAnalysisData(gameId).enqueue(object : Callback<BaseResponse<BasketballAnalysisBean>> {
            override fun onResponse(call: Call<BaseResponse<BasketballAnalysisBean>>, response: Response<BaseResponse<BasketballAnalysisBean>>) {
                if (response.isSuccessful) {
                    // A 2xx response with a null body goes to onFailure with the HTTP message.
                    response.body()?.apply {
                        // The envelope code, not the HTTP status, decides the branch, so a 2xx
                        // reply with code 404 calls onFailure with msg.
                        when (code) {
                            200 -> callback.onResponse(data)
                            else -> callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<BasketballAnalysisBean>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }
}
