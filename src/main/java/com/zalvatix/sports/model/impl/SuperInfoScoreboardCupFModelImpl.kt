/*
 * Requests the cup scoreboard for a union and year from the Retrofit DataService held by
 * BaseModel, and reports through an IResponseCallback. Success needs an HTTP 2xx reply, a non-null
 * body and an envelope code of 200, and it yields the body's data. Every other outcome yields a
 * text message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardCupFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description:射手榜杯赛实体层实现类
 */
class SuperInfoScoreboardCupFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoScoreboardCupFModel {

    /**
     * The call is only queued here, so the method returns before any reply arrives; the callback
     * then runs with either data or a message.
     */
    override fun onGetCupScoreboardCollection(unionId: String?, year: String?, callback: IResponseCallback<SuperInfoCupScoreboardBean, String>) {
        this.service.onGetCupScoreboardCollection(unionId, year).enqueue(object : Callback<BaseResponse<SuperInfoCupScoreboardBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoCupScoreboardBean>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<SuperInfoCupScoreboardBean>>, response: Response<BaseResponse<SuperInfoCupScoreboardBean>>) {
                if (response.isSuccessful) {
                    // A null body falls back to the HTTP status message through the elvis, while a
                    // body with code 500 reports its own msg.
                    response.body()?.apply {
                        if (this.code == 200) {
                            callback.onResponse(data)
                        } else {
                            callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
