/*
 * Fetches the app configuration through WelcomeService and turns the asynchronous Retrofit result
 * into one call on the given IResponseCallback. Success needs both a 2xx HTTP status and a body
 * whose code field is 200; every other outcome reaches onFailure as a string.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IApplicationProfileAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApplicationProfileAModelImpl(service: Class<WelcomeService>) : BaseModel<WelcomeService>(service), IApplicationProfileAModel {

    /**
     * 初始化app配置项
     */
    override fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        // enqueue runs the request off the caller's thread, and Retrofit then calls either
        // onResponse or onFailure below; each path calls the callback once.
        service.onGetAppConfiguration().enqueue(object : Callback<BaseResponse<AppConfigurationResponse>> {
            override fun onResponse(call: Call<BaseResponse<AppConfigurationResponse>>, response: Response<BaseResponse<AppConfigurationResponse>>) {
                if (response.isSuccessful) {
                    // A 2xx response without a body goes to onFailure with the HTTP message.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    // body.code is the server's own status inside the envelope, separate from the
                    // HTTP status, so an HTTP 200 carrying code 500 ends in onFailure with
                    // body.msg.
                    when (body.code) {
                        200 -> callback.onResponse(body.data)
                        else -> callback.onFailure(body.msg)
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<AppConfigurationResponse>>, t: Throwable) {
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }

        })
    }

}
