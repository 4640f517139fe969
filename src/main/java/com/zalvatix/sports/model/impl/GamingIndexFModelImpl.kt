/*
 * Requests index data for one game from GamingService, filtered by a type value, and hands the
 * caller either the unwrapped data or a failure message string. The call is queued asynchronously
 * with enqueue, and each path through the listener below invokes exactly one callback method.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.GameShowIndexBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingIndexFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamingIndexFModelImpl(service: Class<GamingService>) : BaseModel<GamingService>(service), IGamingIndexFModel {
    /**
     * 赛事指数
     */
    override fun onGetIndexData(gameId: String?, type: String?, callback: IResponseCallback<GameShowIndexBean, String>) {
        // gameId and type are both passed through as given, nulls included.
        service.onGetIndexData(gameId, type)
                .enqueue(object : Callback<BaseResponse<GameShowIndexBean>> {
                    // Network or parse errors report the throwable's message (or its text when it has none),
                    // and are logged.
                    override fun onFailure(call: Call<BaseResponse<GameShowIndexBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<GameShowIndexBean>>, response: Response<BaseResponse<GameShowIndexBean>>) {
                        // There are two gates: the HTTP status must be 2xx and the body code must
                        // be 200. An HTTP 200 carrying body code 0 delivers the body's msg through
                        // onFailure instead of data.
                        if (response.isSuccessful) {
                            // A null body or a non-2xx status both report response.message(), the
                            // HTTP reason phrase, instead of a server msg.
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

}
