package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPrivacyAgreementAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Model that fetches the app configuration and delivers it only through the callback.
 */
class PrivacyAgreementAModelImpl(service: Class<WelcomeService>) : BaseModel<WelcomeService>(service), IPrivacyAgreementAModel {

    override fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        service.onGetAppConfiguration().enqueue(object : Callback<BaseResponse<AppConfigurationResponse>> {
            override fun onFailure(call: Call<BaseResponse<AppConfigurationResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            // There are four outcomes. A transport error gives t.message, and a non-2xx status or
            // an empty body gives the reason phrase. A 2xx with body code 200 passes data, and any
            // other code passes the server's msg.
            override fun onResponse(call: Call<BaseResponse<AppConfigurationResponse>>, response: Response<BaseResponse<AppConfigurationResponse>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            callback.onResponse(body.data)
                        } else {
                            callback.onFailure(body.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
