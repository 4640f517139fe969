/*
 * Sends the logout and update-check requests through UserService and reports each result
 * asynchronously. Logout reports to a nullable IReceivedListener, so every report is skipped when
 * none is given. The update check reports to an IResponseCallback and requires the body's code to
 * be 200 before handing over the UpdateBean.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IAccountSettingAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountSettingAModelImpl(
    service: Class<UserService>
) : BaseModel<UserService>(service), IAccountSettingAModel {
    /**
     * Success always reports a fixed text. A 2xx reply with no body reports the HTTP message.
     */
    override fun onLogout(listener: IReceivedListener<String>?) {
        service.onLogout().enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>?>, t: Throwable) {
                // The listener takes a non-null String, so a throwable without a message reports
                // its string form.
                listener?.onFailed(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>?>, response: Response<BaseResponse<Any>?>
            ) {
                if (response.isSuccessful) {
                    // The fixed success text is sent whatever the body holds; only a null body
                    // takes the elvis branch to the HTTP message.
                    response.body()?.run { listener?.onSucceed("退出成功!") }
                        ?: listener?.onFailed(response.message())
                } else {
                    listener?.onFailed(response.message())
                }
            }
        })
    }

    override fun onGetUpdateData(packageName: String, callback: IResponseCallback<UpdateBean, String>) {
        // packageName is passed straight to the service as the only request argument.
        service.onGetUpdateData(packageName)
            .enqueue(object : Callback<BaseResponse<UpdateBean>> {
                override fun onFailure(call: Call<BaseResponse<UpdateBean>?>, t: Throwable) {
                    // A throwable without a message reports its string form.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<UpdateBean>?>,
                    response: Response<BaseResponse<UpdateBean>?>
                ) {
                    if(response.isSuccessful){
                        // Returning through the elvis ends onResponse after the failure report, so
                        // one callback fires per reply.
                        val rsp = response.body() ?: return callback.onFailure(response.message())
                        // For example, a 2xx reply whose body code is 500 reports rsp.msg rather
                        // than the HTTP status message.
                        if(rsp.code == 200)
                            callback.onResponse(rsp.data)
                        else
                            callback.onFailure(rsp.msg)
                    }else{
                        callback.onFailure(response.message())
                    }
                }
            })
    }
}
