/*
 * Fetches paged inbox messages with UserService.onGetMessages, passing 1 as the second argument,
 * and delivers each page or an error string to the caller. The model stores the page index it last
 * loaded and uses it to choose the next request. Transport failures, non-2xx statuses, empty
 * bodies and body codes other than 200 all go to onFailure, and none of them changes the stored
 * index.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMsCenterSystemAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MsCenterSystemAModelImpl(service: Class<UserService>) : BaseModel<UserService>(service),
    IMsCenterSystemAModel {
    /**
     * Public and mutable, so code outside the model can reset the paging state. Its value decides
     * the index the next "more" call asks for.
     */
    var page = 0

    override fun onGetNotification(
        more: Boolean,
        listener: IResponseCallback<InboxBean, String>
    ) {

        // A refresh (more = false) goes back to page 0, and each "more" call requests the
        // following page. For example, false, true, true gives 0, 1, 2. The page is kept only once
        // the request succeeds.
        val next = if (more) page + 1 else 0
        service.onGetMessages(next, 1).enqueue(object : Callback<BaseResponse<InboxBean>> {
            // Falls back to toString() when the throwable has no message, so the listener always
            // gets non-null text.
            override fun onFailure(call: Call<BaseResponse<InboxBean>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<InboxBean>>,
                response: Response<BaseResponse<InboxBean>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.code == 200) {
                            // Assigned in the callback rather than before the request. A "more"
                            // call made before this response arrives still computes from the old
                            // page.
                            page = next
                            listener.onResponse(body.data)
                        } else {
                            listener.onFailure(body.msg)
                        }
                    } else {
                        // A 2xx status without a body reports the HTTP reason phrase.
                        listener.onFailure(response.message())
                    }
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
