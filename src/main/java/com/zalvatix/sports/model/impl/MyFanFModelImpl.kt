package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FollowBean
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.network.services.FollowService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMyFanFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFanFModelImpl(service: Class<FollowService>) : BaseModel<FollowService>(service), IMyFanFModel {

    /**
     * Starts at 0, so a first call with more set still asks for page 1; a successful refresh sets
     * it back to 1.
     */
    private var page = 0

    override fun onGetCollection(more: Boolean, callback: IResponseCallback<List<FollowItemBean>, String>) {
        // The counter moves only once the request succeeds, so a failed load-more asks the same
        // page again. For example, a refresh gives 1, then two load-mores give 2 and 3.
        val next = if (more) page + 1 else 1
        getService().onGetCollection(next, "2", AccountUtil.getToken(App.context!!))
            .enqueue(object : Callback<BaseResponse<FollowBean>> {
                override fun onFailure(call: Call<BaseResponse<FollowBean>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(call: Call<BaseResponse<FollowBean>>, response: Response<BaseResponse<FollowBean>>) {
                    // Success needs both an HTTP 2xx status and a body code of 200.
                    if (response.isSuccessful) {
                        val body = response.body()
                        // If a successful response has no body, onFailure gets the HTTP message.
                        body?.run {
                            // A new list copy is delivered, or null when the page or its inner
                            // data is absent.
                            if (code == 200) {
                                page = next
                                callback.onResponse(data?.data?.toList())
                            } else callback.onFailure(msg)
                        } ?: callback.onFailure(response.message())
                    } else {
                        // The HTTP status message becomes the failure text.
                        callback.onFailure(response.message())
                    }
                }
            })
    }

    override fun onGetFollowOrCancel(foucsId: String, type: String, callback: IResponseCallback<String, String>) {
        getService().onFollowOrCancel(foucsId, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        // The server's msg is passed on in both the success and the failure case.
                        callback.onResponse(body.msg)
                    } else callback.onFailure(body.msg)

                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }

}
