/*
 * Publishes community posts and uploads images, turning each Retrofit reply into a success or
 * failure call on the caller's IResponseCallback. Publishing uses the service inherited from
 * BaseModel. The image upload builds its own CommunityService from the HttpClient singleton. Both
 * requests are asynchronous and follow one rule: an HTTP success with body code 200 succeeds,
 * another body code reports its msg, and a missing body, HTTP error or transport failure reports a
 * text message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpClient
import com.zalvatix.common.network.body.CommunityPublishPostBody
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityPublishPostAModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The service class goes to BaseModel, which supplies the service used by onGetPublishPost.
 */
class CommunityPublishPostAModelImpl(service: Class<CommunityService>) : BaseModel<CommunityService>(service),
    ICommunityPublishPostAModel {
    /**
     * Posts the body to the server; although the listener is typed for Any, success delivers the
     * body's msg string, not returned data.
     */
    override fun onGetPublishPost(
        body: CommunityPublishPostBody,
        listener: IResponseCallback<Any, String>
    ) {
        service.onPublishPost(body).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (this.code == 200) {
                            listener.onResponse(msg)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }
        })
    }

    /**
     * Uploads one multipart file part and, on body code 200, hands the body's UploadResponse data
     * to the callback.
     */
    override fun onGetImageInfo(
        file: MultipartBody.Part,
        callback: IResponseCallback<UploadResponse, String>
    ) {
        // A fixed text part typed application/octet-stream is sent as the first argument alongside
        // the file.
        val description = RequestBody.create(MediaType.parse("application/octet-stream"), "abc")
        // This request uses a service created from the HttpClient singleton, not the inherited
        // one; the !! throws if either step yields null, before anything is enqueued.
        HttpClient.getInstance()
            ?.createService(CommunityService::class.java)
            ?.onApplyImage(description, file)!!
            .enqueue(object : Callback<BaseResponse<UploadResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<UploadResponse>>,
                    response: Response<BaseResponse<UploadResponse>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.run {
                            if (code == 200) {
                                callback.onResponse(data)
                            } else {
                                callback.onFailure(msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        // In this method, only an HTTP error status is logged before the reason
                        // phrase goes to the callback.
                        DLog.e(value = response.message())
                        callback.onFailure(response.message())
                    }
                }

                // Transport failures are not logged here; they are only passed on as the
                // throwable's message or its string form.
                override fun onFailure(call: Call<BaseResponse<UploadResponse>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }
            })
    }
}
