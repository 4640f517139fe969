/*
 * Wraps three UserService calls for the profile screen: app configuration, the current user's
 * info, and logout. Each one enqueues a Retrofit call and sends the outcome to the given listener
 * on the callback. The first two unwrap BaseResponse and pass on data only when the body code is
 * 200, and otherwise pass on the body's msg or the HTTP reason phrase. Logout uses the separate
 * IReceivedListener with onSucceed/onFailed, and decides success from the HTTP status alone.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMineFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineFModelImpl(_service: Class<UserService>) : BaseModel<UserService>(_service),
        IMineFModel {
    override fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        service.onGetAppConfiguration()
                .enqueue(object : Callback<BaseResponse<AppConfigurationResponse>> {
                    override fun onFailure(call: Call<BaseResponse<AppConfigurationResponse>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<AppConfigurationResponse>>, response: Response<BaseResponse<AppConfigurationResponse>>) {
                        if (response.isSuccessful) {
                            // The elvis operator returns from onResponse after reporting a missing
                            // body, so the code below always has a non-null body.
                            val body = response.body() ?: return callback.onFailure(response.message())
                            // A 2xx reply can still carry an application error. Only code 200
                            // counts as success, and any other code sends the server's msg.
                            if (body.code == 200) {
                                callback.onResponse(body.data)
                            } else {
                                callback.onFailure(body.msg)
                            }
                        } else {
                            callback.onFailure(response.message())
                        }
                    }

                })
    }

    /**
     * Same unwrapping rules as onGetAppConfiguration, written with a nested null check instead of
     * an early return.
     */
    override fun onGetUserInfo(listener: IResponseCallback<UserInfoBean, String>) {

        service.onGetUserInfo().enqueue(object : Callback<BaseResponse<UserInfoBean>> {
            override fun onFailure(call: Call<BaseResponse<UserInfoBean>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<UserInfoBean>>,
                response: Response<BaseResponse<UserInfoBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.code == 200) {
                            listener.onResponse(body.data)
                        } else {
                            listener.onFailure(body.msg)
                        }
                    } else {
                        listener.onFailure(response.message())
                    }
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Logout does not examine the body's code. Any 2xx response with a body is reported as
     * success.
     */
    override fun onLogout(listener: IReceivedListener<String>) {
        service.onLogout().enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailed(t.message ?: t.toString())
            }

            override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // The success text is a fixed string, not anything from the server's
                        // reply.
                        listener.onSucceed("退出成功!")
                    }
                } else {
                    // A non-2xx status reports the HTTP reason phrase through onFailed.
                    listener.onFailed(response.message())
                }
            }
        })
    }
}
