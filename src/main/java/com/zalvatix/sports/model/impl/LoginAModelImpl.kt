/*
 * Turns each login-related UserService call into an asynchronous Retrofit request and reports the
 * outcome to a listener supplied by the caller. Each method enqueues one call and returns at once,
 * so the listener hears back later from Retrofit's callback. A transport error yields the
 * throwable's message, and a non-2xx status or a missing body yields the HTTP reason phrase. A 2xx
 * body is judged by its own code field, where 200 means success. Logout differs: it reports
 * through an IReceivedListener and ignores the body's code.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.model.TokenModel
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ILoginAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The service class is handed to BaseModel, and every method below reaches the API through
 * getService() rather than through a field of its own.
 */
class LoginAModelImpl(_service: Class<UserService>): BaseModel<UserService>(_service),ILoginAModel {
    override fun onOneKeyLogin(token: String, listener: IResponseCallback<TokenModel, String>) {
        getService().onOneKeyLogin(token).enqueue(object : Callback<BaseResponse<TokenModel>> {
            override fun onFailure(call: Call<BaseResponse<TokenModel>>, t: Throwable) {
                // The throwable's message can be null, so toString() is the fallback. An exception
                // with message "timeout" is reported as "timeout", and one with no message is
                // reported as its class name.
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<TokenModel>>,
                response: Response<BaseResponse<TokenModel>>
            ) {
                // There are three outcomes. A 2xx reply with body code 200 delivers data, and a
                // 2xx reply with another code delivers the server's msg. A non-2xx reply delivers
                // the HTTP reason phrase, and so does a null body.
                if(response.isSuccessful){
                    // Inside run the BaseResponse is the receiver, so code, data and msg below are
                    // its fields. The elvis fallback applies when body() returns null, as long as
                    // the listener call inside does not itself evaluate to null.
                    response.body()?.run {
                        if(code == 200){
                            listener.onResponse(data)
                        }else{
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                }else{
                    listener.onFailure(response.message())
                }
            }
        })
    }

    override fun onGetCode(phone: String, listener: IResponseCallback<String, String>) {
        // The reply's payload is typed Any and is never read, so success is carried only by the
        // server's message text.
        getService().onGetCode(phone).enqueue(object :Callback<BaseResponse<Any>>{
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                if(response.isSuccessful){
                    response.body()?.run {
                        // On code 200 the msg string, not data, goes to onResponse, which is why
                        // this listener's success type is String.
                        if(code == 200)  listener.onResponse(msg)
                        else listener.onFailure(msg)
                    } ?: listener.onFailure(response.message())
                }else{
                    listener.onFailure(response.message())
                }
            }
        })
    }

    //wechat code login
    override fun onLoginWechat(
        token: String,
        openId: String,
        unionId: String,
        listener: IResponseCallback<TokenModel, String>
    ) {
        // Uses the same dispatch as onOneKeyLogin, and the three identifiers go to the service
        // unchanged in the order token, openId, unionId.
        val call: Call<BaseResponse<TokenModel>> = getService().onLoginWechat(token,openId,unionId)
        call.enqueue(object : Callback<BaseResponse<TokenModel>> {
            override fun onResponse(
                call: Call<BaseResponse<TokenModel>>,
                response: Response<BaseResponse<TokenModel>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (code == 200) {
                            listener.onResponse(data)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())

                } else {
                    listener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<TokenModel>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }
        })
    }

    // sms code login
    override fun onLoginPhone(
        phone: String,
        code: String,
        listener: IResponseCallback<TokenModel, String>
    ) {
        // The SMS code arrives as the parameter named code, whose name clashes with the body's
        // code field used below.
        val call = getService().onLoginPhone(phone,code)
        call.enqueue(object : Callback<BaseResponse<TokenModel>>{
            override fun onResponse(
                call: Call<BaseResponse<TokenModel>>,
                response: Response<BaseResponse<TokenModel>>
            ) {
                if(response.isSuccessful){
                    response.body()?.run {
                        // The this. prefix is required here: a bare code would resolve to the
                        // String parameter, and comparing a String with 200 does not compile in
                        // Kotlin.
                        if(this.code == 200){
                            listener.onResponse(data)
                        }else{
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                }else{
                    listener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<TokenModel>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

        })
    }

    override fun onGetUserInfo(listener: IResponseCallback<UserInfoBean, String>) {
        // Takes no arguments, so nothing here selects the user, and any identification comes from
        // how the service call is built.
        getService().onGetUserInfo().enqueue(object : Callback<BaseResponse<UserInfoBean>> {
            override fun onFailure(call: Call<BaseResponse<UserInfoBean>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<UserInfoBean>>,
                response: Response<BaseResponse<UserInfoBean>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (code == 200)
                            // A 200 reply passes data as it is, with no null check at this point.
                            listener.onResponse(data)
                        else
                            listener.onFailure(msg)
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

        })
    }

    override fun onLogout(listener: IReceivedListener<String>) {
        // Success and failure go to onSucceed and onFailed here, not to onResponse and onFailure
        // as in the other methods.
        getService().onLogout().enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                // Any 2xx reply with a non-null body counts as logged out. The body's own code is
                // not checked, and the success text is fixed; a 2xx reply without a body reports
                // the HTTP message.
                if(response.isSuccessful){
                    response.body()?.run {
                        listener.onSucceed("退出成功!")
                    } ?: listener.onFailed(response.message())
                }else{
                    listener.onFailed(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                // Uses the same message fallback as the other transport failures, but reports it
                // through onFailed.
                listener.onFailed(t.message ?: t.toString())
            }
        })
    }
}
