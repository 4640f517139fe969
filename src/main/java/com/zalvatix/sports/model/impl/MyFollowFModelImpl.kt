/*
 * Sends follow or cancel requests and loads a paged collection list through the FollowService from
 * getService(), using Retrofit's enqueue so results arrive later on the given callbacks. A
 * callback's onResponse runs only when the HTTP call succeeds and the body code is 200. Otherwise
 * onFailure gets the body's msg, the HTTP message or the throwable's message. The page field is
 * the only state kept between calls: onGetCollection reads it to choose the next page and writes
 * it back on success.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FollowBean
import com.zalvatix.common.network.responses.score.FollowItemBean
import com.zalvatix.common.network.services.FollowService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMyFollowFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFollowFModelImpl(service: Class<FollowService>) : BaseModel<FollowService>(service), IMyFollowFModel {

    /**
     * Last page that loaded. Because it starts at 1, a first load-more before any refresh asks for
     * page 2.
     */
    private var page = 1
    override fun onFollowOrCancel(foucsid: String, type: String, callback: IResponseCallback<String, String>) {
        // foucsid and type go to the service unchanged, and on code 200 the callback receives the
        // body's msg as its result.
        getService().onFollowOrCancel(foucsid, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    // The return ends this callback after reporting a null body, so body is
                    // non-null below.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        callback.onResponse(body.msg)
                    }else callback.onFailure(body.msg)
                    
                }else {
                    callback.onFailure(response.message())
                }
            }

        })
    }

    override fun onGetCollection(more: Boolean, listener: IResponseCallback<List<FollowItemBean>, String>) {
        // The counter is moved only once the call succeeds. For example, 1 goes to 2 and then 3
        // across load-mores, and back to 1 on refresh.
        val next = if (more) page + 1 else 1
        // The collection type is fixed at "1" here. App.context must be non-null, because !!
        // throws otherwise.
        getService().onGetCollection(next, "1", AccountUtil.getToken(App.context!!)).enqueue(object : Callback<BaseResponse<FollowBean>> {
            override fun onFailure(call: Call<BaseResponse<FollowBean>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<FollowBean>>, response: Response<BaseResponse<FollowBean>>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // If a successful HTTP response has no body, onFailure gets the HTTP
                    // message.
                    body?.run {
                        if (code == 200) {
                            page = next
                            // If data or its inner data is null, onResponse gets null rather than
                            // an empty list.
                            listener.onResponse(data?.data?.toList())

                        } else listener.onFailure(msg)

                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

        })
    }

}
