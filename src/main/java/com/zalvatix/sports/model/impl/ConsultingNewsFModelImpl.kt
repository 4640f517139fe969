/*
 * Loads consulting news page by page and passes the list, or an error text, to the callback. One
 * page counter lives across calls. A fresh load resets it to 1, a load-more advances it, and any
 * failed load-more steps it back by one. Success needs an HTTP success status and a body code of
 * 200.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingNewsFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultingNewsFModelImpl(service: Class<ConsultingService>) :
    BaseModel<ConsultingService>(service), IConsultingNewsFModel {

    /**
     * Last page requested; starts at 1 and is shared by every call to onGet.
     */
    private var page = 1

    override fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<ConsultingNewBean>, String>
    ) {
        // Example: page 2 with more=true requests 3; more=false requests 1.
        page = if (more) ++page else 1

        service.onGetNews(page)
            .enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingNewBean>>> {
                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<ConsultingNewBean>>>,
                    t: Throwable
                ) {
                    // After a failed load-more of page 4, page returns to 3 so the next load-more
                    // asks for 4 again; a fresh load leaves page at 1.
                    if (more) page--
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<ConsultingNewBean>>>,
                    response: Response<BaseResponse<ResponsePage<ConsultingNewBean>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            if (this.code == 200) {
                                // Null when the page wrapper or its data field is null.
                                callback.onResponse(this.data?.data as List<ConsultingNewBean>?)
                            } else {
                                if (more) page--
                                callback.onFailure(this.msg)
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
