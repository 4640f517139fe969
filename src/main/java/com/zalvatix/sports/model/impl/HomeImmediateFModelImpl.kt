/*
 * Serves the football home tab: the immediate match list, the football banner ads, and follow or
 * unfollow requests, all through FootballService. Each method registers its Retrofit call with
 * addCall before enqueueing it. Banners use DefaultHttpCallBack, while the list and follow
 * requests decode the reply here. These count a result as success only when the HTTP status is 2xx
 * and the body code is 200, and otherwise pass on the HTTP or body message.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IHomeImmediateFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeImmediateFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IHomeImmediateFModel {

    /**
     * 首页即时, delivered as an ArrayList copy of the server list
     */
    override fun onGetData(listener: IResponseCallback<ArrayList<FootballImmediateItemBean>, String>) {
        val c = service.onGetImmediate()
        addCall(c)
        // The callback is written out here because the listener's type is ArrayList while the
        // service body holds a List, so the data must be converted.
        c.enqueue(object : Callback<BaseResponse<List<FootballImmediateItemBean>>> {
            override fun onFailure(call: Call<BaseResponse<List<FootballImmediateItemBean>>>, t: Throwable) {
                // A transport error reports the exception message, or its toString when the
                // message is null, before logging under the tag "exception".
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<List<FootballImmediateItemBean>>>,
                response: Response<BaseResponse<List<FootballImmediateItemBean>>>
            ) {
                if (response.isSuccessful) {
                    // A 2xx reply with no body reports the HTTP status message.
                    response.body()?.let {
                        if (it.code == 200) {
                            // A new ArrayList is built from the server list, so the listener gets
                            // a mutable list of its own. When data is null, onResponse receives
                            // null rather than an empty list.
                            listener.onResponse(it.data?.let { list -> ArrayList(list) })
                        } else {
                            // A body code other than 200, such as 500, reports the body msg as a
                            // failure.
                            listener.onFailure(it.msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    // Non-2xx statuses report the HTTP status message without reading the body.
                    listener.onFailure(response.message())
                }
            }
        })
    }

    /**
     * 轮播广告
     */
    override fun onGetAdBanners(callback: IResponseCallback<List<FootballBannerResponse>, String>) {
        // The banner set is chosen by the fixed key "football".
        val c = service.onGetBanners("football")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 关注或解除关注, the listener gets the server's msg
     */
    override fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>) {
        val c = service.onFollow(gameId, follow_type)
        addCall(c)
        // Decoding matches the list request, but success passes the body msg instead of data.
        c.enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            listener.onResponse(it.msg)
                        } else {
                            listener.onFailure(it.msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
