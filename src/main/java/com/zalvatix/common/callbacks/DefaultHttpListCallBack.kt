package com.zalvatix.common.callbacks

import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The paged wrapper is unwrapped, so the listener receives only the item list, not the page
 * fields. onSucceed runs before the listener on a code 200 reply (a model keeps its page there).
 */
class DefaultHttpListCallBack<T>(var mIResponseCallback: IResponseCallback<List<T>, String>?,
                                 private val onSucceed: (() -> Unit)? = null) :
    Callback<BaseResponse<ResponsePage<T>>> {

    override fun onFailure(call: Call<BaseResponse<ResponsePage<T>>>, t: Throwable) {
        DLog.d("exception", t.message ?: "")
        mIResponseCallback?.onFailure(t.message ?: t.toString())
    }

    override fun onResponse(
        call: Call<BaseResponse<ResponsePage<T>>>, response: Response<BaseResponse<ResponsePage<T>>>
    ) {
        // A successful response whose body is null goes to onFailure with the HTTP message. Unlike
        // DefaultHttpCallBack, nothing here is logged.
        if (response.isSuccessful) {
            val res = response.body()
            res?.let {
                if (res.code == 200) {
                    // If res.data is null, onResponse receives null rather than an empty list.
                    onSucceed?.invoke()
                    mIResponseCallback?.onResponse(res.data?.data as List<T>?)
                } else {
                    mIResponseCallback?.onFailure(res.msg)
                }
            } ?: mIResponseCallback?.onFailure(response.message())
        } else {
            mIResponseCallback?.onFailure(response.message())
        }
    }
}
