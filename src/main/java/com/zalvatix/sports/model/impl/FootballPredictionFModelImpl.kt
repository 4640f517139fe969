/*
 * Requests prediction data for a game from FootballService and reports each asynchronous reply
 * through an IResponseCallback. The checks run in order: transport failure text first, then the
 * HTTP status, then a body code of 200. The paged list keeps the last page loaded successfully in
 * a field. Successive calls with more=true therefore step forward one page at a time, while a call
 * with more=false restarts at 1. The counter advances only on success, so repeating a failed call
 * with more=true asks for the same page again.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiUnLockBean
import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.network.responses.score.FootballPredictionBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.log.DLog
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballPredictionFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballPredictionFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service),
    IFootballPredictionFModel {

    /**
     * The last page number loaded successfully by onGetData on this instance, and 1 until then.
     */
    private var page = 1
    override fun onGetData(
        more: Boolean,
        game_id: String?,
        callback: IResponseCallback<MutableList<FootballPredictionBean>, String>
    ) {
        // more=true asks for the page after the counter, so the first "more" call asks for page 2;
        // more=false asks for 1. The counter moves only once a request succeeds.
        val next = if (more) {
            // plus returns a new value and leaves page unchanged. For example, page 3 gives next
            // 4.
            page.plus(1)
        } else {
            1
        }
        // The callback object captures next, so the page stored on success is the one this request
        // asked for.
        getService().onGetPrediction(game_id, next).enqueue(object :
            Callback<BaseResponse<ResponsePage<FootballPredictionBean>>> {
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<FootballPredictionBean>>>,
                t: Throwable
            ) {
                // Unlike the other two methods here, this transport failure is not logged.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<FootballPredictionBean>>>,
                response: Response<BaseResponse<ResponsePage<FootballPredictionBean>>>
            ) {
                // A non-2xx status, or a 2xx reply with a null body, reports the status message.
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // For example, with page at 2, a more=true call asks for 3. A body
                            // code of 200 moves page to 3, while code 500 leaves it at 2.
                            page = next
                            // Only the inner list of the ResponsePage is delivered, and the paging
                            // fields around it are dropped. A null list stays null through the
                            // nullable cast.
                            callback.onResponse(it.data?.data as MutableList<FootballPredictionBean>?)
                        } else callback.onFailure(
                            it.msg
                        )
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }

        })
    }

    override fun onGetAIData(game_id: String?, callback: IResponseCallback<FootballPredictionAIBean, String>) {
        getService().onGetAIPrediction(game_id)
            .enqueue(object : Callback<BaseResponse<FootballPredictionAIBean>> {
                override fun onFailure(call: Call<BaseResponse<FootballPredictionAIBean>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                    DLog.e("exception", t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<FootballPredictionAIBean>>,
                    response: Response<BaseResponse<FootballPredictionAIBean>>
                ) {
                    if (response.isSuccessful) {
                        // Same body checks as onGetIntelligenceData: code 200 delivers the AI
                        // prediction, and any other code sends msg.
                        response.body()?.let {
                            if (it.code == 200) callback.onResponse(it.data) else callback.onFailure(it.msg)
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }
            })
    }

    override fun onUnClock(game_id: String?, callback: IResponseCallback<RecommendBigDataAiUnLockBean, String>) {
        // Sends game_id to the unlock endpoint. A body code of 200 passes the unlock result to
        // onResponse, another code passes msg to onFailure, and a non-2xx status passes the HTTP
        // message.
        getService().onGetUnClock(game_id).enqueue(object : Callback<BaseResponse<RecommendBigDataAiUnLockBean>> {
            override fun onFailure(call: Call<BaseResponse<RecommendBigDataAiUnLockBean>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<RecommendBigDataAiUnLockBean>>,
                response: Response<BaseResponse<RecommendBigDataAiUnLockBean>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) callback.onResponse(it.data) else callback.onFailure(it.msg)
                    }
                } else {
                    callback.onFailure(response.message())
                }
            }
        })
    }
}
