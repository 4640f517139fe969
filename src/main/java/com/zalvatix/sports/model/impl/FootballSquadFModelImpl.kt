/*
 * Fetches the squad data of one game from the Retrofit FootballService held by BaseModel and hands
 * the result to an IResponseCallback. The caller's onResponse gets the body's data only for an
 * HTTP 2xx status with a non-null body whose code is 200, and every other case goes to onFailure
 * with a message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballShowSquadResponse
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballSquadFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballSquadFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballSquadFModel {

    override fun onGetSquadData(
        gameId: String?,
        callback: IResponseCallback<FootballShowSquadResponse, String>
    ) {
        // gameId may be null and goes to the service as is.
        service.onGetSquadData(gameId)
            .enqueue(object : Callback<BaseResponse<FootballShowSquadResponse>> {

                override fun onFailure(
                    call: Call<BaseResponse<FootballShowSquadResponse>>,
                    t: Throwable
                ) {
                    // A throwable without a message is passed on as its text.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<FootballShowSquadResponse>>,
                    response: Response<BaseResponse<FootballShowSquadResponse>>
                ) {
                    if (response.isSuccessful) {
                        // The let yields Unit in both branches, so the elvis only fires for a null
                        // body.
                        response.body()?.let {
                            if (it.code == 200) {
                                callback.onResponse(it.data)
                            } else {
                                // A code other than 200 fails with the body's msg, while a non-2xx
                                // status below fails with the HTTP status message.
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())

                    }
                }

            })
    }

}
