/*
 * Fetches the home data through onGetHomeData and hands it to the callback as a HomeResponse when
 * the server's body code is 200. Other body codes report the body's msg. Transport errors, non-2xx
 * statuses and empty bodies report a text taken from the throwable or from the HTTP response.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMemberFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MemberFModelImpl(service: Class<HomeService>):BaseModel<HomeService>(service), IMemberFModel {
    override fun onGetData(callback: IResponseCallback<HomeResponse, String>) {
        getService().onGetHomeData().enqueue(object : Callback<BaseResponse<HomeResponse>>{
            override fun onFailure(call: Call<BaseResponse<HomeResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<HomeResponse>>,
                response: Response<BaseResponse<HomeResponse>>
            ) {
                if(response.isSuccessful){
                    // With a null body there is no msg to use, so the elvis branch reports the
                    // HTTP reason phrase instead.
                    response.body()?.run {
                        if(code == 200){
                            callback.onResponse(data)
                        }else{
                            callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                }else{
                    callback.onFailure(response.message())
                }
            }

        })
    }
}
