/*
 * Runs account-binding requests through the UserService built by BaseModel and reports each
 * outcome to an IResponseCallback as either a success value or a failure string. Every request is
 * enqueued, so results arrive later through Retrofit's Callback on its thread rather than as
 * return values. The two bind calls treat any 2xx reply with a body as success, while the
 * bind-status query also requires the body's code to equal 200. Transport errors report the
 * throwable's message, or its string form when it has none.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.WABindStatusResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IAccountSecurityAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountSecurityAModelImpl(_service: Class<UserService>) :
    BaseModel<UserService>(_service), IAccountSecurityAModel {
    /**
     * Any 2xx reply with a body is reported as success with the body's msg, whatever its code
     * field holds. Other statuses, and a 2xx reply without a body, report the HTTP status message.
     */
    override fun onBindAliAccount(aliInfo: String, callback: IResponseCallback<String, String>) {
        service.onBindAliAccount(aliInfo).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(
                call: Call<BaseResponse<Any>?>,
                response: Response<BaseResponse<Any>?>
            ) {
                if (response.isSuccessful) {
                    // The elvis return both reports the failure and leaves onResponse, so each
                    // reply yields exactly one callback.
                    val rsp = response.body() ?: return callback.onFailure(response.message())
                    callback.onResponse(rsp.msg)
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any>?>, t: Throwable) {
                // Network errors pass t.message, or the throwable itself when it has none.
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }

    override fun onBindWechat(
        openId: String,
        token: String,
        callback: IResponseCallback<String, String>
    ) {
        // App.context!! throws if the app context is not set yet; the stored account token is sent
        // along with the given openId and token.
        service.onBindWechat(openId, token, AccountUtil.getToken(App.context!!))
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onResponse(
                    call: Call<BaseResponse<Any>?>,
                    response: Response<BaseResponse<Any>?>
                ) {
                    // This uses the same handling as onBindAliAccount: the body's msg on 2xx with
                    // a body, the HTTP message otherwise.
                    if (response.isSuccessful) {
                        val rsp = response.body() ?: return callback.onFailure(response.message())
                        callback.onResponse(rsp.msg)
                    } else {
                        callback.onFailure(response.message())
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Any>?>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }
            })
    }

    /**
     * Unlike the two bind calls, this checks the body's code field before handing over data.
     */
    override fun onGetBindStatus(callback: IResponseCallback<WABindStatusResponse, String>) {
        service.onGetBindStatus().enqueue(object : Callback<BaseResponse<WABindStatusResponse>> {
            override fun onResponse(
                call: Call<BaseResponse<WABindStatusResponse>?>,
                response: Response<BaseResponse<WABindStatusResponse>?>
            ) {
                if (response.isSuccessful) {
                    val b = response.body() ?: return callback.onFailure(response.message())
                    // For example, a 200 HTTP reply whose body has code 401 reports b.msg as the
                    // failure.
                    if (b.code == 200)
                        callback.onResponse(b.data)
                    else
                        callback.onFailure(b.msg)
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<WABindStatusResponse>?>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }
}
