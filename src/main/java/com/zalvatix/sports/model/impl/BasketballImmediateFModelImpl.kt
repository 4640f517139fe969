/*
 * Loads the basketball banner ads and the live game list through BasketballService, and sends
 * follow or unfollow requests for a game. Every call goes through addCall before it is enqueued.
 * The two lists reach the caller through DefaultHttpCallBack, while onCollect maps the reply
 * itself.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.BasketballBannerResponse
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballImmediateFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballImmediateFModelImpl(service: Class<BasketballService>) :
    BaseModel<BasketballService>(service), IBasketballImmediateFModel {

    /**
     * 轮播广告
     */
    override fun onGetAdBanners(callback: IResponseCallback<List<BasketballBannerResponse>, String>) {
        // Requests banners for the "basketball" placement.
        val c = service.onGetBanners("basketball")
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 即时列表
     */
    override fun onGetData(callback: IResponseCallback<List<BasketballImmediateBean>, String>) {
        val c = service.onGetImmediate()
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
        // Success needs a 2xx status and a body code of 200; the listener then gets the server's
        // msg.
        c.enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                // Network errors report the exception message, or its toString when the message is
                // null.
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    // A null body falls to the elvis branch, which reports the HTTP status
                    // message.
                    response.body()?.let {
                        if (it.code == 200) {
                            listener.onResponse(it.msg)
                        } else {
                            // Another body code fails with the server's msg.
                            listener.onFailure(it.msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    // Non-2xx replies report the HTTP status message.
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
