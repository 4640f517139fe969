/*
 * Loads one page of prediction entries for a basketball game and remembers the last page that
 * loaded, so a later call can fetch the next one. Each call picks a target page and sends it with
 * the game id. The stored page moves to that target only when the server answers with code 200. A
 * failure leaves the stored page unchanged, so a retry asks for the same page again.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.score.BasketballPredictionBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IBasketballPredictionFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketballPredictionFModelImpl(service: Class<BasketballService>) : BaseModel<BasketballService>(service),IBasketballPredictionFModel{
    /**
     * Number of the last page that loaded with code 200, starting at 1.
     */
    private var page = 1
    override fun onGetData(more:Boolean,game_id: String?, callback: IResponseCallback<List<BasketballPredictionBean>, String>) {
        // Loading more asks for the next page, otherwise start over from the first
        val next = if (more) page + 1 else 1
        // The callback captures next, so a reply updates page to the number this particular call
        // asked for.
        service.onGetPrediction(game_id,"0",next)
            .enqueue(object : Callback<BaseResponse<ResponsePage<BasketballPredictionBean>>> {
                override fun onFailure(call: Call<BaseResponse<ResponsePage<BasketballPredictionBean>>>, t: Throwable) {
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<BasketballPredictionBean>>>,
                    response: Response<BaseResponse<ResponsePage<BasketballPredictionBean>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) {
                                // Committed only here: with page at 2, a load-more asks for 3 and
                                // page becomes 3 on success, but if it fails page stays 2 and the
                                // next load-more asks for 3 again.
                                page = next
                                // Passes on the page wrapper's inner data as a list, and the
                                // callback gets null when the wrapper's data is null.
                                callback.onResponse(it.data?.data as List<BasketballPredictionBean>?)
                            } else {
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        // A non-2xx status leaves page untouched and reports the HTTP status
                        // message.
                        callback.onFailure(response.message())
                    }
                }

            })

    }

}
