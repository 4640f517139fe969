/*
 * Serves the basketball schedule with two requests: the scheduled matches for one date, and a
 * follow or unfollow toggle for a game. The schedule list is decoded by DefaultHttpCallBack. The
 * follow request uses an inline Retrofit Callback that reduces the reply to a message string. Both
 * calls pass through addCall before enqueue.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballScheduleBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballMatchScheduleFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballMatchScheduleFModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballMatchScheduleFModel {

    /**
     * 赛程, one day per request
     */
    override fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<BasketballScheduleBean>, String>
    ) {
        val c = service.onGetMatchSchedule(date)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 关注或解除关注, the listener gets the server's msg
     */
    override fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    ) {
        val c = service.onFollow(gameId, follow_type)
        addCall(c)
        // The outcome maps like this: an HTTP 2xx with body code 200 gives onResponse(msg), and a
        // 2xx body with any other code gives onFailure(msg). A 2xx with no body, or a non-2xx
        // status, gives onFailure with the HTTP status message.
        c.enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                // A network or conversion error reports the exception message, or toString when
                // that is null, to the listener before it is logged.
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
