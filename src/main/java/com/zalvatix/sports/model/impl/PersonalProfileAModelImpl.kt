/*
 * Changes the user's profile data: it uploads a file part and sets single fields by key and value,
 * each through an asynchronous Retrofit call whose BaseResponse is unwrapped into an
 * IResponseCallback. The upload does not use the UserService held by BaseModel. It fetches a
 * CommonService from the HttpClient singleton on every call, while field changes go through the
 * injected service.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpClient
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.CommonService
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPersonalProfileAModel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalProfileAModelImpl(service:Class<UserService>):BaseModel<UserService>(service),IPersonalProfileAModel {

    override fun onUploadFile(file: MultipartBody.Part, callback: IResponseCallback<UploadResponse, String>) {
        // The description part is built from a fixed string, not from any user value, and sent as
        // application/octet-stream.
        val description = RequestBody.create(MediaType.parse("application/octet-stream"), "abc")
        // If getInstance() or createService() returns null, the whole safe-call chain is null and
        // !! throws NullPointerException here, before any request is enqueued.
        HttpClient.getInstance()?.createService(CommonService::class.java)?.onUploadFile(description, file)!!.enqueue(object : Callback<BaseResponse<UploadResponse>> {
            override fun onFailure(call: Call<BaseResponse<UploadResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<UploadResponse>>, response: Response<BaseResponse<UploadResponse>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    // body!! expects every 2xx reply to carry a body. An empty one throws inside
                    // this callback, and neither onResponse nor onFailure is called.
                    if (body!!.code == 200) {
                        // body.data is passed on as is and may be null.
                        callback.onResponse(body.data)
                    } else {
                        callback.onFailure(body.msg)
                    }
                } else {
                    // Only the non-2xx branch logs the HTTP reason phrase before reporting it.
                    DLog.e(value = response.message())
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * key names the field to change and value is its new text. Both are sent unchanged, and
     * success returns the server's msg.
     */
    override fun onChangeUserInfo(key: String, value: String, callback: IResponseCallback<String, String>) {
        service.onChangeUserInfo(key, value).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    // Same body!! expectation as the upload: a 2xx reply with no body throws here
                    // and no callback runs.
                    if (body!!.code == 200) {
                        callback.onResponse(body.msg)
                    } else {
                        callback.onFailure(body.msg)
                    }
                } else {
                    callback.onFailure(response.message())
                }

            }
        })    }
}
