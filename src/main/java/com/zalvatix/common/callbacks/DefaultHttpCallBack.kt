package com.zalvatix.common.callbacks

import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is a nullable var, so it can be replaced or set to null. While it is null, results
 * are only logged. onSucceed runs before the listener on a code 200 reply (a model keeps its page
 * there).
 */
class DefaultHttpCallBack<T>(var mIResponseCallback: IResponseCallback<T, String>?,
                             private val onSucceed: (() -> Unit)? = null) :
    Callback<BaseResponse<T>> {

    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        DLog.d("exception", t.message ?: "")
        mIResponseCallback?.onFailure(t.message ?: t.toString())
    }

    override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
        // A successful response whose body is null goes to onFailure with the HTTP message.
        if (response.isSuccessful) {
            val res = response.body()
            res?.let {
                // Success is decided by the body's code, not the HTTP status. A 2xx reply with any
                // code other than 200 goes to onFailure with res.msg.
                if (res.code == 200) {
                    onSucceed?.invoke()
                    mIResponseCallback?.onResponse(res.data)
                    DLog.d("onResponseSuccess", res.data.toString())
                } else {
                    mIResponseCallback?.onFailure(res.msg)
                    DLog.d("exception", res.msg ?: "")
                }
            } ?: mIResponseCallback?.onFailure(response.message())
        } else {
            // For a non-2xx HTTP status, the listener gets the status message rather than a body
            // msg.
            mIResponseCallback?.onFailure(response.message())
            DLog.d("exception", response.message())
        }
    }
}
