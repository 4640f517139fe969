/*
 * Covers the two requests for changing the account phone number: asking the server to send a
 * verification code, and submitting the new number with a code. Both return a BaseResponse and
 * share the private MsgCallback, which turns the reply into a message string for the callback.
 * Each call goes through addCall before it is enqueued.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IChangePhoneAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePhoneAModelImpl(service: Class<UserService>) : BaseModel<UserService>(service),
    IChangePhoneAModel {

    /**
     * 发送验证码 to the phone number given
     */
    override fun onSendCode(phone: String, callback: IResponseCallback<String, String>) {
        val c = service.onGetCode(phone)
        addCall(c)
        c.enqueue(MsgCallback(callback))
    }

    /**
     * 更换手机号
     */
    override fun onSubmit(phoneNew: String, code: String, callback: IResponseCallback<String, String>) {
        // phoneNew and code go to the service as given; no format or emptiness check happens here.
        val c = service.onChangePhone(phoneNew, code)
        addCall(c)
        c.enqueue(MsgCallback(callback))
    }

    /**
     * Hands the server's msg to the callback on both outcomes.
     */
    private class MsgCallback(val callback: IResponseCallback<String, String>) : Callback<BaseResponse<Any>> {
        override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
            // Transport or conversion errors report the exception message, falling back to
            // toString when it is null, and are logged only after the callback has been told.
            callback.onFailure(t.message ?: t.toString())
            DLog.e("exception", t.toString())
        }

        override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    // Only body code 200 counts as success; a 2xx reply with another code still
                    // ends in onFailure carrying the body's msg.
                    if (it.code == 200) {
                        callback.onResponse(it.msg)
                    } else {
                        callback.onFailure(it.msg)
                    }
                } ?: callback.onFailure(response.message())
            } else {
                callback.onFailure(response.message())
            }
        }
    }
}
