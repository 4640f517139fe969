/*
 * Loads paged football consulting lists and a separate even-red list through the Retrofit
 * ConsultingService, and reports each result to an IResponseCallback. Each of the three loaders
 * owns its own page counter. A fresh load resets its counter to 1, a load-more call advances it
 * before the request is enqueued, and every failure path rolls it back so the next load-more asks
 * for the same page again. A call succeeds only on a 2xx status whose body has code 200; otherwise
 * the body's msg or the HTTP message goes to onFailure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingFootballFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 足球数据列表实现类
 */
class ConsultingFootballFModelImpl(service: Class<ConsultingService>) : BaseModel<ConsultingService>(service), IConsultingFootballFModel {

    /**
     * Page last requested by onGet. It starts at 1 and moves forward only when more is true.
     */
    private var page = 1
    /**
     * Counter for onGetSuper, kept apart from page so the two lists fetched from the same endpoint
     * page independently.
     */
    private var pageSuper = 1
    /**
     * Counter for onGetEvenRed, independent of the other two.
     */
    private var pageEvenRed = 1

    override fun onGet(more: Boolean, type: String, is_recommend: String, username: String, callback: IResponseCallback<List<ConsultingFootballBean>, String>) {
        // With page at 3, more=true sends page 4, and a fresh call sends page 1 whatever the old
        // value was.
        page = if (more) ++page else 1
        getService().onGetFootball(type, is_recommend, username, page).enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingFootballBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingFootballBean>>>, t: Throwable) {
                // Undoes the advance, taking 4 back to 3, so a retried load-more requests the same
                // page. A fresh load never decrements and stays at 1.
                if (more) page--
                // A throwable without a message is passed on as its text.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingFootballBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingFootballBean>>>) {
                if (response.isSuccessful) {
                    // A 2xx response with no body is reported with the HTTP message.
                    response.body()?.let {
                        // A 2xx status is not enough on its own: the body's code must also be 200
                        // for the data to count.
                        if (it.code == 200) {
                            // The page payload sits in data.data. If either level is null, the
                            // callback receives null rather than an empty list.
                            callback.onResponse(it.data?.data as List<ConsultingFootballBean>?)
                        } else {
                            if (more) page--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) page--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) page--
                    callback.onFailure(response.message())
                }
            }
        })

    }

    override fun onGetSuper(more: Boolean, type: String, is_recommend: String, username: String, callback: IResponseCallback<List<ConsultingFootballBean>, String>) {
        // Same scheme as onGet, but on pageSuper, so paging here never moves the onGet list.
        pageSuper = if (more) ++pageSuper else 1
        // Calls the same onGetFootball endpoint with the same filter arguments as onGet. Only the
        // source of the page number differs.
        getService().onGetFootball(type, is_recommend, username, pageSuper).enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingFootballBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingFootballBean>>>, t: Throwable) {
                if (more) pageSuper--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingFootballBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingFootballBean>>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data?.data as List<ConsultingFootballBean>?)
                        } else {
                            if (more) pageSuper--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) pageSuper--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) pageSuper--
                    callback.onFailure(response.message())
                }
            }
        })
    }

    override fun onGetEvenRed(more: Boolean, callback: IResponseCallback<List<ConsultingFootballEvenRedBean>, String>) {
        pageEvenRed = if (more) ++pageEvenRed else 1
        // Sends no filters, only the page number.
        getService().onGetFootballEvenRed(pageEvenRed).enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingFootballEvenRedBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingFootballEvenRedBean>>>, t: Throwable) {
                if (more) pageEvenRed--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingFootballEvenRedBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingFootballEvenRedBean>>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data?.data as List<ConsultingFootballEvenRedBean>?)
                        } else {
                            if (more) pageEvenRed--
                            callback.onFailure(it.msg)
                        }
                    } ?: run {
                        if (more) pageEvenRed--
                        callback.onFailure(response.message())
                    }
                } else {
                    if (more) pageEvenRed--
                    callback.onFailure(response.message())
                }
            }
        })
    }

}
