/*
 * Fetches analysis data for one football game and passes it, or an error text, to the callback.
 * The game id may be null and is handed to the service unchanged. Success requires an HTTP success
 * status and a body code of 200.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballAnalysisBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballAnalysisFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballAnalysisFModelImpl(service: Class<FootballService>) :
    BaseModel<FootballService>(service), IFootballAnalysisFModel {
    override fun onGetAnalysisInfo(
        gameId: String?,
        callback: IResponseCallback<FootballAnalysisBean, String>
    ) {
        service.onGetAnalysis(gameId)
            .enqueue(object : Callback<BaseResponse<FootballAnalysisBean>> {
                override fun onFailure(
                    call: Call<BaseResponse<FootballAnalysisBean>>,
                    t: Throwable
                ) {
                    // Falls back to the exception's string form when it has no message, so this
                    // path never passes a null text.
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<FootballAnalysisBean>>,
                    response: Response<BaseResponse<FootballAnalysisBean>>
                ) {
                    if (response.isSuccessful) {
                        // A null body skips apply, and the elvis branch reports the HTTP status
                        // message instead.
                        response.body()?.apply {
                            if (this.code == 200) {
                                // The analysis data may itself be null even with code 200.
                                callback.onResponse(this.data)
                            } else {
                                callback.onFailure(this.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }

            })
    }
}
