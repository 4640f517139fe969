/*
 * Fetches one page of free consulting items from onGetSecret and hands the inner list to the
 * callback. The page counter resets to 1 on a fresh load and advances on load-more. Every failure
 * path rolls it back, so a repeated load-more retries the same page.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingFreeFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultingFreeFModelImpl(service: Class<ConsultingService>) : BaseModel<ConsultingService>(service), IConsultingFreeFModel {
    /**
     * Page last requested. Only onGet reads or changes it.
     */
    private var page = 1
    override fun onGet(more: Boolean, callback: IResponseCallback<List<ConsultingFreeBean>, String>) {
        // For example, page 2 with more=true requests page 3, and more=false requests page 1.
        page = if (more) ++page else 1
        getService().onGetSecret(page).enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingFreeBean>>> {
            override fun onFailure(call: Call<BaseResponse<ResponsePage<ConsultingFreeBean>>>, t: Throwable) {
                // A network failure during load-more undoes the advance, returning page 3 to 2.
                if (more) page--
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<ResponsePage<ConsultingFreeBean>>>, response: Response<BaseResponse<ResponsePage<ConsultingFreeBean>>>) {
                if (response.isSuccessful) {
                    // A 2xx response with no body is reported with the HTTP message. A body code
                    // other than 200 is reported through its msg.
                    response.body()?.let {
                        if (it.code == 200) {
                            // The inner list is passed on as is, so a missing data object or list
                            // arrives as null.
                            callback.onResponse(it.data?.data as List<ConsultingFreeBean>?)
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
}
