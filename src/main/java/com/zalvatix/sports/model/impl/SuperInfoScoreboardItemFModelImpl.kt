/*
 * Requests a scoreboard for a union, year and group through the DataService held by BaseModel, and
 * reports the outcome to an IResponseCallback. It uses the same service call as the league
 * scoreboard model, but it forwards the caller's group value, nulls included, instead of empty
 * text.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardItemFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description:射手榜联赛实体层实现类
 */
class SuperInfoScoreboardItemFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoScoreboardItemFModel {

    override fun onGetScoreboardCollection(unionId: String?, year: String?, groupNum: String?, callback: IResponseCallback<SuperInfoScoreboardBean, String>) {
        // The call is queued and returns immediately; the callback runs later with data or a
        // message.
        this.service.onGetScoreboardCollection(unionId, year, groupNum).enqueue(object : Callback<BaseResponse<SuperInfoScoreboardBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoScoreboardBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<SuperInfoScoreboardBean>>, response: Response<BaseResponse<SuperInfoScoreboardBean>>) {
                // Non-2xx replies, null bodies and envelope codes other than 200 all end in
                // onFailure with a text message.
                if (response.isSuccessful) {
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
