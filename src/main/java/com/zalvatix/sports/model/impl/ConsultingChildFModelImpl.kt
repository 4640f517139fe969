/*
 * Loads consulting topics page by page and passes the topic list, or an error text, to the
 * caller's callback. A single page counter is kept across calls. A fresh load resets it to 1 and a
 * load-more advances it. A failed load-more steps it back. Success needs an HTTP success status
 * and a body code of 200; anything else goes to onFailure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingChildFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultingChildFModelImpl(service: Class<ConsultingService>) :
    BaseModel<ConsultingService>(service), IConsultingChildFModel {
    /**
     * Last page requested; starts at 1 and is shared by every call to onGet.
     */
    private var page = 1

    override fun onGet(
        more: Boolean,
        callback: IResponseCallback<List<ConsultingTopicBean>, String>
    ) {
        // Example: with page at 3, more=true asks for page 4, while more=false asks for page 1
        // whatever page held.
        page = if (more) ++page else 1
        // Kept so the rollbacks below undo this request's step only when no later onGet has moved
        // page since.
        val requested = page

        service.onGetTopic(page)
            .enqueue(object : Callback<BaseResponse<ResponsePage<ConsultingTopicBean>>> {


                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<ConsultingTopicBean>>>,
                    t: Throwable
                ) {
                    if (more && page == requested) page--
                    callback.onFailure(t.message ?: t.toString())
                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<ConsultingTopicBean>>>,
                    response: Response<BaseResponse<ResponsePage<ConsultingTopicBean>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            if (this.code == 200) {
                                // The list is the page wrapper's own data field, so it is null
                                // when either the wrapper or that field is null.
                                callback.onResponse(this.data?.data as List<ConsultingTopicBean>?)
                            } else {
                                if (more && page == requested) page--
                                callback.onFailure(this.msg)
                            }
                        } ?: run {
                            if (more && page == requested) page--
                            callback.onFailure(response.message())
                        }
                    } else {
                        if (more && page == requested) page--
                        callback.onFailure(response.message())
                    }
                }

            })

    }

}
