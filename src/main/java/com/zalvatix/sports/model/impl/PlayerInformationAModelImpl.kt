/*
 * Fetches a player's basic information from DataService and reports it through an
 * IResponseCallback. enqueue returns at once, and the anonymous Retrofit Callback later calls
 * either onResponse with the body's data or onFailure with a message string.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPlayerInformationAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerInformationAModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), IPlayerInformationAModel {

    override fun onGetBasicInfo(playerId: String?, callback: IResponseCallback<PlayerABasicInfoBean, String>) {
        service.onGetPlayerListABasicInfo(playerId).enqueue(object : Callback<BaseResponse<PlayerABasicInfoBean>> {
            override fun onFailure(call: Call<BaseResponse<PlayerABasicInfoBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<PlayerABasicInfoBean>>, response: Response<BaseResponse<PlayerABasicInfoBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        // Both checks must pass: the status must be 2xx and the body code must be
                        // 200. A 2xx reply that carries code 500 still goes to onFailure, with the
                        // server's msg.
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        // A 2xx reply with no body reports the HTTP reason phrase instead.
                        callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
