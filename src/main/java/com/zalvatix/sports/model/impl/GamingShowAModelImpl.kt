/*
 * Backs the match details model with two server calls: one loads a game's basic info, the other
 * sends a follow action for that game. Both queue a request and translate the wrapped reply into
 * one onResponse or onFailure call. They use the same rule, where HTTP 2xx plus body code 200
 * means success. They share no state, so they may be called in any order.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.GameBasicInfoBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingShowAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamingShowAModelImpl(service: Class<GamingService>) : BaseModel<GamingService>(service), IGamingShowAModel {
    /**
     * 赛事详情基本信息
     */
    override fun onGetBasicInfo(gameId: String, callback: IResponseCallback<GameBasicInfoBean, String>) {
        // gameId is non-null here, unlike the analysis and index models, so callers must have an
        // id before asking.
        service.onGetBasicInfo(gameId)
                .enqueue(object : Callback<BaseResponse<GameBasicInfoBean>> {
                    // Thrown transport or parse errors only notify the callback; unlike onCollect,
                    // nothing is logged here.
                    override fun onFailure(call: Call<BaseResponse<GameBasicInfoBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<GameBasicInfoBean>>, response: Response<BaseResponse<GameBasicInfoBean>>) {
                        // Body code 200 hands over data, any other code hands over the body's msg,
                        // and a null body or non-2xx status hands over response.message().
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code == 200) {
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

    /**
     * 收藏操作
     */
    override fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>) {
        // follow_type is sent as-is to service.onFollow; the reply's data is typed Any and never
        // read.
        service.onFollow(gameId, follow_type)
                .enqueue(object : Callback<BaseResponse<Any>> {
                    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                        listener.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code == 200) {
                                    // On success the listener receives the server's msg text
                                    // rather than data, so callers get a message string for both
                                    // outcomes.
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
