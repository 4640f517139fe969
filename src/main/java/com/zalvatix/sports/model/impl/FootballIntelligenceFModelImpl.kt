/*
 * Fetches two kinds of football intelligence for a game through the FootballService given by the
 * base model. Each method turns one asynchronous Retrofit reply into a single onResponse or
 * onFailure on the caller's IResponseCallback. The checks run in a fixed order. A transport
 * failure passes the throwable's text. A non-2xx status or a null body passes the HTTP status
 * message. A body whose code is 200 delivers its data, and any other code delivers its msg. These
 * calls are not handed to addCall, unlike those in the live model.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballIntelligenceFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballIntelligenceFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service),
    IFootballIntelligenceFModel {
    override fun onGetIntelligenceData(
        gameId: String?,
        callback: IResponseCallback<FootballIntelligenceResponse, String>
    ) {
        // enqueue returns at once. Retrofit later calls exactly one of the two overrides, and each
        // branch below calls exactly one callback method, so the caller hears back once per
        // request.
        getService().onGetIntelligence(gameId).enqueue(object : Callback<BaseResponse<FootballIntelligenceResponse>> {
            override fun onFailure(call: Call<BaseResponse<FootballIntelligenceResponse>>, t: Throwable) {
                // A throwable without a message is passed on as its text; the error is
                // logged after the callback runs.
                callback.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<FootballIntelligenceResponse>>,
                response: Response<BaseResponse<FootballIntelligenceResponse>>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body reports the HTTP message to onFailure.
                    response.body()?.let {
                        // The HTTP status and the body's code are separate checks. For example, a
                        // 200 OK whose body carries code 401 still goes to onFailure with that
                        // body's msg. it.data is handed over without a null check.
                        if (it.code == 200) callback.onResponse(it.data) else callback.onFailure(it.msg)
                    } ?: callback.onFailure(response.message())
                } else {
                    // Statuses such as 404 or 500 end here, and the error body is not read.
                    callback.onFailure(response.message())
                }
            }
        })
    }

    override fun onGetIntelligenceSoleData(
        gameId: String?,
        callback: IResponseCallback<FootballIntelligenceSoleResponse, String>
    ) {
        // Same handling as onGetIntelligenceData, for the onGetIntelligenceSole endpoint and its
        // own response type.
        getService().onGetIntelligenceSole(gameId)
            .enqueue(object : Callback<BaseResponse<FootballIntelligenceSoleResponse>> {
                override fun onFailure(call: Call<BaseResponse<FootballIntelligenceSoleResponse>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                    DLog.e("exception", t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<FootballIntelligenceSoleResponse>>,
                    response: Response<BaseResponse<FootballIntelligenceSoleResponse>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) callback.onResponse(it.data) else callback.onFailure(it.msg)
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }
            })
    }
}
