/*
 * Wraps two paged expense-history requests to UserService as Retrofit asynchronous calls and turns
 * each reply into an IResponseCallback result. Each method works out the page to request from its
 * own counter and enqueues the call. It writes the counter back only when the reply is a
 * successful HTTP response whose body carries code 200. The two counters are separate, so paging
 * through the category-filtered list leaves the unfiltered list's position unchanged.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.RecordsConsumptionResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IRecordsConsumptionAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecordsConsumptionAModelImpl constructor(service: Class<UserService>) : BaseModel<UserService>(service),
    IRecordsConsumptionAModel {

    /**
     * Last page delivered for the unfiltered history. It starts at 1, so a more=true call made
     * before any load asks for page 2, and a more=false call always requests page 1.
     */
    private var page = 1  //全部
    /**
     * Plays the same role as page, but only for onGetExpenseSortHistories. The account_type is not
     * stored with it, so the count carries over when a later call passes a different type.
     */
    private var pageSort = 1 //按类别

    /**
     * The page is kept only once the request succeeds: more=true moves it from 1 to 2 to 3, and
     * more=false starts again at 1.
     */
    override fun onGetExpenseHistories(
        more: Boolean,
        callback: IResponseCallback<List<RecordsConsumptionResponse>, String>
    ) {
        val next = if (more) page + 1 else 1
        getService().onGetExpenseHistories(next).enqueue(object :
            Callback<BaseResponse<ResponsePage<RecordsConsumptionResponse>>> {
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>,
                t: Throwable
            ) {
                // Network or conversion failures report the throwable's message, or its toString
                // when the message is null. The page counter is left unchanged.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>,
                response: Response<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>
            ) {
                if (response.isSuccessful) {
                    // A 2xx reply without a body is reported with the HTTP status message, and the
                    // counter does not advance.
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        // Because the counter advances only here, a failed more=true call can be
                        // repeated and will request the same page again.
                        page = next
                        // The inner list of the page wrapper is passed on. If the outer data is
                        // null, the callback receives null rather than an empty list.
                        callback.onResponse(body.data?.data as List<RecordsConsumptionResponse>?)
                    } else callback.onFailure(body.msg)
                } else callback.onFailure(response.message())
            }

        })
    }

    override fun onGetExpenseSortHistories(
        more: Boolean,
        account_type: Int,
        callback: IResponseCallback<List<RecordsConsumptionResponse>, String>
    ) {
        val next = if (more) pageSort + 1 else 1
        // Sends account_type together with the page number. The reply is handled as in
        // onGetExpenseHistories, except that pageSort is the counter updated.
        getService().onGetExpenseSortHistories(account_type, next).enqueue(object : Callback<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>{
            override fun onFailure(
                call: Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>,
                t: Throwable
            ) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>,
                response: Response<BaseResponse<ResponsePage<RecordsConsumptionResponse>>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body() ?: return callback.onFailure(response.message())
                    if (body.code == 200) {
                        // For example, with pageSort at 2 a more=true call requests page 3, and
                        // only a code-200 body moves pageSort to 3.
                        pageSort = next
                        callback.onResponse(body.data?.data as List<RecordsConsumptionResponse>?)
                    } else callback.onFailure(body.msg)
                } else callback.onFailure(response.message())
            }

        })
    }
}
