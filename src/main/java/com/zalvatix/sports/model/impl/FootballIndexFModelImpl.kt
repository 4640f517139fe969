/*
 * Fetches four kinds of per-game index data from FootballService and hands each result to an
 * IResponseCallback. Every method enqueues a Retrofit call on the service supplied by BaseModel
 * and sorts the outcome the same way. Only a 2xx reply whose body carries code 200 reaches
 * onResponse, with the body's data. A different body code reports the body's msg, while a non-2xx
 * status or a null body reports the HTTP reason phrase. A transport error reports the throwable's
 * message and is also logged through DLog. The methods share no state, so their call order does
 * not matter.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IFootballIndexFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FootballIndexFModelImpl(service: Class<FootballService>) : BaseModel<FootballService>(service), IFootballIndexFModel {

    /**
     * Shares the onGetAsiaAndSize endpoint with onGetSizeData, and both forward the caller's type
     * unchanged, so the type value is what tells the two requests apart.
     */
    override fun onGetAsiaData(gameId: String?, type: String?, callback: IResponseCallback<FootballIndexAsiaBean,String>) {
        service.onGetAsiaAndSize(gameId, type)
                .enqueue(object : Callback<BaseResponse<FootballIndexAsiaBean>> {
                    override fun onFailure(call: Call<BaseResponse<FootballIndexAsiaBean>>, t: Throwable) {
                        // The callback runs before the log line, so if the callback throws, the
                        // exception is never logged.
                        callback.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<FootballIndexAsiaBean>>, response: Response<BaseResponse<FootballIndexAsiaBean>>) {
                        // isSuccessful means HTTP 200 to 299; the body's code field is checked on
                        // its own because a 2xx reply can still carry a code other than 200.
                        if (response.isSuccessful) {
                            // A null body skips this block and falls to the elvis branch, which
                            // reports the reason phrase.
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            // For a non-2xx status, the reason phrase is reported, such as
                            // "Internal Server Error" for a 500, and the error body is not parsed.
                            callback.onFailure(response.message())
                        }
                    }
                })
    }

    /**
     * Takes no type argument; only gameId is sent, to onGetEurope.
     */
    override fun onGetEuropeData(gameId: String?, callback: IResponseCallback<FootballIndexEuropeBean,String>) {
        service.onGetEurope(gameId)
                .enqueue(object : Callback<BaseResponse<FootballIndexEuropeBean>> {
                    override fun onFailure(call: Call<BaseResponse<FootballIndexEuropeBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                        // Logging toString() keeps the exception class in the log even when the
                        // callback only received the message text.
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<FootballIndexEuropeBean>>, response: Response<BaseResponse<FootballIndexEuropeBean>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            callback.onFailure(response.message())
                        }
                    }
                })
    }

    /**
     * Makes the same onGetAsiaAndSize call as onGetAsiaData and yields the same
     * FootballIndexAsiaBean type, so a size request differs only by the type value the caller
     * passes in.
     */
    override fun onGetSizeData(gameId: String?, type: String?, callback: IResponseCallback<FootballIndexAsiaBean,String>) {
        service.onGetAsiaAndSize(gameId, type)
                .enqueue(object : Callback<BaseResponse<FootballIndexAsiaBean>> {
                    override fun onFailure(call: Call<BaseResponse<FootballIndexAsiaBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<FootballIndexAsiaBean>>, response: Response<BaseResponse<FootballIndexAsiaBean>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    // The body's data is handed over as it is, with no null check
                                    // at this point.
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            callback.onFailure(response.message())
                        }
                    }
                })
    }

    /**
     * Like onGetEuropeData, sends only gameId, here to onGetBetfair, and returns a
     * FootballIndexBetfairBean on success.
     */
    override fun onGetBetfairData(gameId: String?, callback: IResponseCallback<FootballIndexBetfairBean,String>) {
        service.onGetBetfair(gameId)
                .enqueue(object : Callback<BaseResponse<FootballIndexBetfairBean>> {
                    override fun onFailure(call: Call<BaseResponse<FootballIndexBetfairBean>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                        // Logged after the callback returns, with the same tag used by every
                        // failure path in this class.
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<FootballIndexBetfairBean>>, response: Response<BaseResponse<FootballIndexBetfairBean>>) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.code==200){
                                    callback.onResponse(it.data)
                                }else {
                                    callback.onFailure(it.msg)
                                }
                            } ?: callback.onFailure(response.message())
                        }else {
                            // Any non-2xx status ends here with the HTTP reason phrase, and the
                            // error body stays unread.
                            callback.onFailure(response.message())
                        }
                    }
                })
    }
}
