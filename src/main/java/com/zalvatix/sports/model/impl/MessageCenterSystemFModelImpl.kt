/*
 * Pages through inbox messages with UserService.onGetMessages, passing 1 as the second argument,
 * and reports each page or an error string to the callback. The current page is held on the model:
 * a refresh asks for 0 and "more" asks for page + 1. Any transport error, non-2xx status, missing
 * body or body code other than 200 goes to onFailure.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMessageCenterSystemFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageCenterSystemFModelImpl(service: Class<UserService>) : BaseModel<UserService>(service),
        IMessageCenterSystemFModel {
    /**
     * Public, so other code can read or reset it. Setting it changes which index the next "more"
     * call requests.
     */
    var page = 0

    override fun onGetNotification(
            more: Boolean,
            listener: IResponseCallback<InboxBean, String>
    ) {

        // With page at 4: more = true requests 5, and more = false requests 0, whatever page was.
        val requested = if (more) page + 1 else 0
        service.onGetMessages(requested, 1).enqueue(object : Callback<BaseResponse<InboxBean>> {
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
                            // The new index is kept only after a 200 reply, so errors never skip a
                            // page.
                            page = requested
                            listener.onResponse(body.data)
                        } else {
                            listener.onFailure(body.msg)
                        }
                    } else {
                        listener.onFailure(response.message())
                    }
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
