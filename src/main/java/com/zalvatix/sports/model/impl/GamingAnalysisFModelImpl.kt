/*
 * Fetches match analysis data for one game through the inherited GamingService and turns the
 * wrapped reply into one success or failure call on the caller's callback. The request is queued
 * with enqueue, so the method returns at once and the outcome arrives later in one of the two
 * listener methods below.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.GamingAnalysisBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IGamingAnalysisFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GamingAnalysisFModelImpl(service: Class<GamingService>) : BaseModel<GamingService>(service), IGamingAnalysisFModel {
    /**
     * 赛事分析
     */
    override fun onGetAnalysisData(gameId: String?, callback: IResponseCallback<GamingAnalysisBean, String>) {
        // gameId is forwarded unchanged, null included, so the service decides what an absent id
        // means.
        service.onGetAnalysisData(gameId)
                .enqueue(object : Callback<BaseResponse<GamingAnalysisBean>> {
                    // Transport or parse errors pass the throwable's message (or its text when it has none),
                    // and are then logged.
                    override fun onFailure(call: Call<BaseResponse<GamingAnalysisBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<GamingAnalysisBean>>, response: Response<BaseResponse<GamingAnalysisBean>>) {
                        // Success needs two checks: an HTTP 2xx status, then the body's own code
                        // field equal to 200. For example, HTTP 200 with a body code of 500 still
                        // fails and reports the body's msg.
                        if (response.isSuccessful) {
                            // A 2xx reply with no body falls to the elvis branch and reports the
                            // HTTP reason phrase from response.message().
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
