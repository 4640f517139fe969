/*
 * Fetches the basic-info record of one game and sends a follow request for a game through the
 * Retrofit FootballService held by BaseModel. Both methods share one reply rule: onResponse fires
 * only when the HTTP status is 2xx, the body is non-null and its code is 200, and every other
 * outcome goes to onFailure with a message string. No state is kept between calls.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballShowAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballShowAModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballShowAModel {

    override fun onGetBasicInfo(
        gameId: String?,
        callback: IResponseCallback<FootballShowBasicInfoBean, String>
    ) {
        // gameId may be null and is handed to the service unchanged.
        service.onGetBasicInfo(gameId)
            .enqueue(object : Callback<BaseResponse<FootballShowBasicInfoBean>> {
                override fun onFailure(
                    call: Call<BaseResponse<FootballShowBasicInfoBean>>,
                    t: Throwable
                ) {
                    // A throwable without a message is passed on as its text.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<FootballShowBasicInfoBean>>,
                    response: Response<BaseResponse<FootballShowBasicInfoBean>>
                ) {
                    if (response.isSuccessful) {
                        // The let returns Unit from either branch, so the elvis only covers a null
                        // body.
                        response.body()?.let {
                            if (it.code == 200) {
                                // On code 200 the caller gets data, and any other code sends the
                                // body's msg to onFailure.
                                callback.onResponse(it.data)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())

                    }
                }
            })
    }

    override fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    ) {
        service.onFollow(gameId, follow_type)
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(
                    call: Call<BaseResponse<Any>>,
                    t: Throwable
                ) {
                    // A throwable without a message falls back to its text, and the same text is
                    // also logged under the tag exception.
                    listener.onFailure(t.message ?: t.toString())
                    DLog.e("exception", t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) {
                                // For a follow request the success payload is the body's msg, not
                                // data.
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
