/*
 * Backs the expert application flow with three requests: loading the current application details,
 * submitting an ApplyExpertBody and uploading one image part. Each one turns Retrofit's
 * asynchronous result into a single callback call, and counts it a success only when the HTTP
 * status is 2xx and the envelope code is 200. The details and submit requests use the inherited
 * service. The upload builds its own ApplyExpertService through the HttpClient singleton. The
 * methods share no state and can be called in any order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpClient
import com.zalvatix.common.network.body.ApplyExpertBody
import com.zalvatix.common.network.body.ExpertDetailsBean
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.services.ApplyExpertService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IApplyForExpertAModel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApplyForExpertAModelImpl(service: Class<ApplyExpertService>) : BaseModel<ApplyExpertService>(service), IApplyForExpertAModel {

    /**
     * Reads the expert application details: code 200 yields data, and any other code yields msg as
     * the failure text.
     */
    override fun onGetApplyDetails(callback: IResponseCallback<ExpertDetailsBean, String>) {
        service.onApplyExpertDetails().enqueue(object : Callback<BaseResponse<ExpertDetailsBean>> {
            override fun onResponse(call: Call<BaseResponse<ExpertDetailsBean>>, response: Response<BaseResponse<ExpertDetailsBean>>) {
                if (response.isSuccessful) {
                    // With a null body, onFailure gets the HTTP message.
                    response.body()?.apply {
                        when (code) {
                            200 -> callback.onResponse(data)
                            else -> callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<ExpertDetailsBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }

    /**
     * Submits the application. On code 200 the listener's onResponse gets the envelope's msg, not
     * its data, so the success value is the server's message text.
     */
    override fun onApplyExpert(body: ApplyExpertBody, listener: IResponseCallback<Any, String>) {
        service.onApplyExpert(body).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    // apply makes code, msg and data refer to the body and returns it, so the
                    // elvis branch runs only when the body itself is null.
                    response.body()?.apply {
                        when (code) {
                            200 -> listener.onResponse(msg)
                            else -> listener.onFailure(msg)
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

    override fun onGetImageInfo(file: MultipartBody.Part, callback: IResponseCallback<UploadResponse, String>) {
        // A plain part sent with the file, holding the fixed text abc under an octet-stream media
        // type.
        val description = RequestBody.create(MediaType.parse("application/octet-stream"), "abc")
        // The service is created here from HttpClient's singleton instead of being taken from the
        // inherited service, and the safe calls leave call null if either step yields null.
        val call = HttpClient.getInstance()?.createService(ApplyExpertService::class.java)?.onApplyImage(description, file)
        call!!.enqueue(object : Callback<BaseResponse<UploadResponse>> {
            override fun onResponse(call: Call<BaseResponse<UploadResponse>>, response: Response<BaseResponse<UploadResponse>>) {
                if (response.isSuccessful) {
                    val body: BaseResponse<UploadResponse> = response.body() ?: return callback.onFailure(response.message())
                    // A body with code 200 hands its data to the callback. For example, code 401
                    // with some msg text sends that text to onFailure.
                    if (body.code == 200) {
                        callback.onResponse(body.data)
                    } else {
                        callback.onFailure(body.msg)
                    }
                } else {
                    // A non-2xx status is logged here and reported to the callback as a failure
                    // on that path.
                    DLog.e(value = response.message())
                    callback.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<UploadResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }
}
