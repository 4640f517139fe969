/*
 * Fetches one player's info through the injected DataService and passes the PlayerAInfoBean, or a
 * text message, to an IResponseCallback. It keeps no state, and each call makes one asynchronous
 * request.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.data.PlayerAInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPlayerInfoPlayerDataFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerInfoPlayerDataFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service),
    IPlayerInfoPlayerDataFModel {
    /**
     * playerId is forwarded as given, null included.
     */
    override fun onGetInfo(
        playerId: String?,
        callback: IResponseCallback<PlayerAInfoBean, String>
    ) {
        service.onGetPlayerListAInfo(playerId).enqueue(object : Callback<BaseResponse<PlayerAInfoBean>> {
            override fun onFailure(call: Call<BaseResponse<PlayerAInfoBean>>, t: Throwable) {
                // Transport errors report the throwable's message, or its toString() when the
                // message is null.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<PlayerAInfoBean>>,
                response: Response<BaseResponse<PlayerAInfoBean>>
            ) {
                if (response.isSuccessful){
                    val body = response.body()
                    // A 2xx reply with no body matches neither branch, so the caller gets no
                    // callback at all in that case.
                    if (body!=null){
                        if (body.code == 200){
                            // On code 200, body.data is delivered as is and may be null.
                            callback.onResponse(body.data)
                        }else{
                            callback.onFailure(body.msg)
                        }
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
