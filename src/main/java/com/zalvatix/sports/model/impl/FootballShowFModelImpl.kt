/*
 * Loads three views of one game (summary, events and immediate index) from the Retrofit
 * FootballService held by BaseModel. Each method builds its call, gives it to BaseModel's addCall
 * and only then enqueues it. All three share one reply rule: onResponse receives the body's data
 * only for an HTTP 2xx status with a non-null body whose code is 200, and every other outcome
 * reaches onFailure with a message. The methods are independent and can run in any order or at the
 * same time.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballShowEventBean
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballShowFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballShowFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballShowFModel {

    override fun onGetSummaryData(
        gameId: String?,
        callback: IResponseCallback<FootballShowSummaryBean, String>
    ) {
        // also hands the call to addCall and returns that same call, so enqueue acts on the object
        // addCall was given.
        service.onGetShowSummary(gameId).also {
            addCall(it)
        }.enqueue(object : Callback<BaseResponse<FootballShowSummaryBean>> {

            override fun onFailure(
                call: Call<BaseResponse<FootballShowSummaryBean>>,
                t: Throwable
            ) {
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<FootballShowSummaryBean>>,
                response: Response<BaseResponse<FootballShowSummaryBean>>
            ) {
                if (response.isSuccessful) {
                    // Both branches of the if give Unit, so the elvis only runs when body() is
                    // null, and it then reports the HTTP status message.
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    // A non-2xx status reports the HTTP status message, not the server's msg
                    // field.
                    callback.onFailure(response.message())

                }
            }

        })
    }

    /**
     * Mirrors onGetSummaryData; only the service method and payload type differ.
     */
    override fun onGetEventData(
        gameId: String?,
        callback: IResponseCallback<FootballShowEventBean, String>
    ) {
        service.onGetShowEvent(gameId).also {
            addCall(it)
        }.enqueue(object : Callback<BaseResponse<FootballShowEventBean>> {

            override fun onFailure(
                call: Call<BaseResponse<FootballShowEventBean>>,
                t: Throwable
            ) {
                // A throwable without a message falls back to its text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<FootballShowEventBean>>,
                response: Response<BaseResponse<FootballShowEventBean>>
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

        })
    }

    /**
     * Same flow as onGetSummaryData with FootballShowImmediateIndexResponse as the payload type;
     * gameId may be null and is passed on unchanged.
     */
    override fun onGetImmediateIndexData(
        gameId: String?,
        callback: IResponseCallback<FootballShowImmediateIndexResponse, String>
    ) {
        service.onGetShowImmediateIndex(gameId).also {
            addCall(it)
        }.enqueue(object : Callback<BaseResponse<FootballShowImmediateIndexResponse>> {

            override fun onFailure(
                call: Call<BaseResponse<FootballShowImmediateIndexResponse>>,
                t: Throwable
            ) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<FootballShowImmediateIndexResponse>>,
                response: Response<BaseResponse<FootballShowImmediateIndexResponse>>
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

        })
    }

}
