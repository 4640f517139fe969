/*
 * Fetches the app configuration and reports it, or an error text, through the callback. Data is
 * passed on only when the HTTP status is a success and the body code is 200. A non-200 code gives
 * the server's msg, and a missing body or HTTP error gives the response message. A network failure
 * gives the exception message, or its string form when that is absent.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IContactServiceAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactServiceAModelImpl(service: Class<MineService>) : BaseModel<MineService>(service),
    IContactServiceAModel {
    override fun onGetConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        service.onGetAppConfiguration()
            .enqueue(object:Callback<BaseResponse<AppConfigurationResponse>>{
                override fun onResponse(
                    call: Call<BaseResponse<AppConfigurationResponse>>,
                    response: Response<BaseResponse<AppConfigurationResponse>>,
                ) {
                    if (response.isSuccessful){
                        response.body()?.apply {
                            if (code == 200){
                                callback.onResponse(data)
                            }else{
                                callback.onFailure(msg)
                            }
                        } ?: callback.onFailure(response.message())
                    }else{
                        callback.onFailure(response.message())
                    }
                }

                override fun onFailure(call: Call<BaseResponse<AppConfigurationResponse>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

            })
    }
}
