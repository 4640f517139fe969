/*
 * Loads two separately paged basketball lists from ConsultingService: odds entries filtered by
 * type, is_recommend and username, and the even-red list with no filters. Each method picks page 1
 * for a refresh or one past its own counter for a load-more, then enqueues the call. It saves the
 * page only when the HTTP status is successful, a body is present and its code is 200; every other
 * outcome goes to onFailure as a message. The two counters are separate, so paging one list never
 * moves the other.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingBasketballFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultingBasketballFModelImpl(
        service: Class<ConsultingService>)
    : BaseModel<ConsultingService>(service), IConsultingBasketballFModel {


    /**
     * Last page of the odds list loaded by onGet.
     */
    private var page = 1
    /**
     * Last page of the even-red list loaded by onGetEvenRed; it starts at 1, like page.
     */
    private var pageEvenRed = 1

    override fun onGet(more: Boolean, type: String, is_recommend: String, username: String, callback: IResponseCallback<List<ConsultingBasketballOddsBean>, String>) {
        // Refresh requests page 1 and each load-more the next, e.g. refresh then two more gives
        // page 3. The counter moves only once the request succeeds.
        val next = if (more) page + 1 else 1
        // The filters are sent unchanged with every page, but the counter is shared across filter
        // values, so a load-more after changing type or username continues from the previous
        // filter's page number.
        service.onGetBasketball(type, is_recommend, username, next)
                .enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingBasketballOddsBean>>> {
                    override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingBasketballOddsBean>>>, t: Throwable) {
                        // A Throwable with no message reports its toString instead.
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingBasketballOddsBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingBasketballOddsBean>>>) {
                        if(response.isSuccessful){
                            // A successful status without a body calls onFailure with the HTTP
                            // message.
                            response.body()?.let {
                                if(it.code == 200){
                                    page = next
                                    // Null outer or inner data reaches the callback as null rather
                                    // than an empty list.
                                    callback.onResponse(it.data?.data as List<ConsultingBasketballOddsBean>?)
                                }else{
                                    callback.onFailure((it.msg))
                                }
                            } ?: callback.onFailure(response.message())
                        }else{
                            callback.onFailure(response.message())
                        }
                    }
                })
    }

    override fun onGetEvenRed(more: Boolean, callback: IResponseCallback<List<ConsultingBasketballEvenRedBean>, String>) {
        // Same rule as onGet, on its own counter: with pageEvenRed at 2, more=true asks for page 3
        // and more=false asks for page 1.
        val next = if (more) pageEvenRed + 1 else 1
        service.onGetBasketballEvenRed(next)
                .enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingBasketballEvenRedBean>>>{
                    override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingBasketballEvenRedBean>>>, t: Throwable) {
                        callback.onFailure(t.message ?: t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingBasketballEvenRedBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingBasketballEvenRedBean>>>) {
                        if(response.isSuccessful){
                            // A successful status with no body falls through to the elvis branch
                            // and reports the HTTP message.
                            response.body()?.let {
                                if(it.code == 200){
                                    // Only a body code of 200 moves the counter, so a failed
                                    // load-more asks for the same page on retry.
                                    pageEvenRed = next
                                    // As in onGet, a missing page or list is passed on as null.
                                    callback.onResponse(it.data?.data as List<ConsultingBasketballEvenRedBean>?)
                                }else{
                                    callback.onFailure((it.msg))
                                }
                            } ?: callback.onFailure(response.message())
                        }else{
                            // An HTTP error status reports the response's status message.
                            callback.onFailure(response.message())
                        }
                    }
                })
    }
}
