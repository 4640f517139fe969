package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballDataBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballDataFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballDataFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service), IBasketballDataFModel {

    /**
     * 获取实时比分中的数据
     */
    override fun onGetData(gameId: String?, callback: IResponseCallback<BasketballDataBean, String>) {
        // The callback fires exactly once: when an HTTP response arrives, or when the request
        // itself fails.
        service.onGetData(gameId).enqueue( object : Callback<BaseResponse<BasketballDataBean>> {
            override fun onFailure(call: Call<BaseResponse<BasketballDataBean>>, t: Throwable) {
                // Request failures are reported to the callback with the error message.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<BasketballDataBean>>, response: Response<BaseResponse<BasketballDataBean>>) {
                if (response.isSuccessful) {
                    // A null body on a 2xx response goes to onFailure with the HTTP message.
                    response.body()?.apply {
                        when(code) {
                            // Envelope code 200 delivers data. Any other code sends msg to
                            // onFailure.
                            200 -> callback.onResponse(data)
                            else -> callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    // The HTTP reason phrase is forwarded and may be empty.
                    callback.onFailure(response.message())
                }
            }

        })
    }
}
