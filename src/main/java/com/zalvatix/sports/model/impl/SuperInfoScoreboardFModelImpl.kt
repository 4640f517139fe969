/*
 * Requests the league scoreboard for a union and year through the DataService held by BaseModel,
 * and passes the outcome to an IResponseCallback. Only an HTTP 2xx reply with a body whose code is
 * 200 produces data; anything else produces a message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.SuperInfoScoreboardBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperInfoScoreboardFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description:射手榜联赛实体层实现类
 */
class SuperInfoScoreboardFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperInfoScoreboardFModel {

    override fun onGetScoreboardCollection(unionId: String?, year: String?, callback: IResponseCallback<SuperInfoScoreboardBean, String>) {
        // The third argument of the shared scoreboard call is always empty text here, while the
        // item model passes its own group value to the same service method.
        this.service.onGetScoreboardCollection(unionId, year, "").enqueue(object : Callback<BaseResponse<SuperInfoScoreboardBean>> {
            override fun onFailure(call: Call<BaseResponse<SuperInfoScoreboardBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<SuperInfoScoreboardBean>>, response: Response<BaseResponse<SuperInfoScoreboardBean>>) {
                if (response.isSuccessful) {
                    // A null body falls back to the HTTP status message.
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
