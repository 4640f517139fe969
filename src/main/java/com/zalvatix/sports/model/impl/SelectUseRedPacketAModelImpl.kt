/*
 * Requests red-packet selection data for an optional coin value from MineService and reports it
 * through an IResponseCallback. The reply is checked in three steps: HTTP success, then a non-null
 * body, then a body code of 200. Only when all three pass does the decoded data reach onResponse;
 * otherwise a text message goes to onFailure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISelectUseRedPacketAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectUseRedPacketAModelImpl constructor(service: Class<MineService>):BaseModel<MineService>(service),ISelectUseRedPacketAModel {
    override fun onGetSelectRedPacket(
        coin: String?,
        callback: IResponseCallback<SelectRedPacketResponse, String>
    ) {
        // coin may be null and is passed to the service unchanged.
        getService().onGetSelectRedPacket(coin).enqueue(object : Callback<BaseResponse<SelectRedPacketResponse>> {
            override fun onFailure(call: Call<BaseResponse<SelectRedPacketResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<SelectRedPacketResponse>>,
                response: Response<BaseResponse<SelectRedPacketResponse>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx reply with no body reports the HTTP status message instead.
                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else callback.onFailure(body.msg)
                    } else callback.onFailure(response.message())
                } else callback.onFailure(response.message())
            }


        })
    }
}
