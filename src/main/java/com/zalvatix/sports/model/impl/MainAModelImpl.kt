/*
 * Asks HomeService for update data keyed by a package name and passes the result to a callback
 * once the asynchronous Retrofit call ends. A body with code 200 yields its data, and another code
 * yields the body's msg. A network error, a non-2xx status or a null body yields a failure string.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMainAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainAModelImpl(service:Class<HomeService>):BaseModel<HomeService>(service),IMainAModel {
    override fun onGetUpdateData(
        packageName: String,
        callback: IResponseCallback<UpdateBean, String>,
    ) {

        getService().onGetUpdateData(packageName).enqueue(object : Callback<BaseResponse<UpdateBean>> {
            override fun onFailure(call: Call<BaseResponse<UpdateBean>>, t: Throwable) {
                // A null throwable message falls back to toString(), so this path never hands the
                // callback a null string.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<UpdateBean>>,
                response: Response<BaseResponse<UpdateBean>>
            ) {
                if(response.isSuccessful){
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
