/*
 * Backs the withdrawal screen with three network calls: loading the basic withdrawal info,
 * submitting a withdrawal request, and uploading an image. The first two use the model's
 * MineService. The upload builds an ApplyExpertService from the shared HttpClient instead. Each
 * call is enqueued asynchronously, and a body code of 200 is treated as success. Transport errors,
 * non-2xx statuses and other codes reach onFailure as strings.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpClient
import com.zalvatix.common.network.body.WithdrawalBean
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean
import com.zalvatix.common.network.services.ApplyExpertService
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMoneyWithdrawAModel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoneyWithdrawAModelImpl(
        service: Class<MineService>
) : BaseModel<MineService>(service), IMoneyWithdrawAModel {
    /**
     * Passes on the data field only for code 200. A missing body or non-2xx status reports the
     * HTTP reason phrase instead.
     */
    override fun onGetBasicInfo(callback: IResponseCallback<WithDrawalBasicInfoBean, String>) {
        service.onGetBasicInfo()
                .enqueue(object : Callback<BaseResponse<WithDrawalBasicInfoBean>> {
                    override fun onFailure(
                            call: Call<BaseResponse<WithDrawalBasicInfoBean>>,
                            t: Throwable
                    ) {
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(
                            call: Call<BaseResponse<WithDrawalBasicInfoBean>>,
                            response: Response<BaseResponse<WithDrawalBasicInfoBean>>
                    ) {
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

    /**
     * Submits the given WithdrawalBean. On success the listener receives the server's msg text,
     * not the data field, so callers get a message string as the result.
     */
    override fun onGetWithdrawal(body: WithdrawalBean, listener: IResponseCallback<Any, String>) {
        service.onWithdrawalResult(body).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        if (result.code == 200) {
                            listener.onResponse(result.msg)
                        } else {
                            // On a non-200 code the same msg field is passed as the error, so the
                            // server's wording reaches the caller either way.
                            listener.onFailure(result.msg)
                        }
                    }
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Uploads one multipart file part. It does not go through the model's MineService but uses an
     * ApplyExpertService created from HttpClient.
     */
    override fun onGetImageInfo(
            file: MultipartBody.Part,
            callback: IResponseCallback<UploadResponse, String>
    ) {
        // A fixed text part sent as application/octet-stream alongside the file, as onApplyImage
        // takes a description body as its first argument.
        val description = RequestBody.create(MediaType.parse("application/octet-stream"), "abc")//描述内容
        val instance = HttpClient.getInstance()
        val applyExpertService = instance?.createService(ApplyExpertService::class.java)
        // Both steps use safe calls, so call is null whenever HttpClient.getInstance() returns
        // null. HttpClient must therefore be initialised before this method runs.
        val call = instance?.let { applyExpertService?.onApplyImage(description, file) }
        // The !! throws a NullPointerException here, synchronously, if no call could be built. In
        // that case neither callback method is invoked.
        call!!.enqueue(object : Callback<BaseResponse<UploadResponse>> {
            override fun onFailure(call: Call<BaseResponse<UploadResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                    call: Call<BaseResponse<UploadResponse>>,
                    response: Response<BaseResponse<UploadResponse>>
            ) {
                if (response.isSuccessful) {
                    // Returns from onResponse after reporting an empty body, so body is non-null
                    // below.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        callback.onResponse(body.data)
                    } else {
                        callback.onFailure(body.msg)
                    }
                } else {
                    // Only the non-2xx branch is logged. Application errors with a code other than
                    // 200 go straight to the callback.
                    DLog.e(value = response.message())
                    callback.onFailure(response.message())
                }
            }

        })
    }
}
