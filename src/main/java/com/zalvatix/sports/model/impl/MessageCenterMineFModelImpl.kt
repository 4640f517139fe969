/*
 * Loads the user's inbox one page at a time through UserService.onGetMessages, passing 0 as the
 * second argument, and hands the result or an error text to the caller's callback. The model
 * remembers the last page that loaded successfully, so a refresh starts again at page 0 and each
 * "more" call asks for the page after it. A transport error, a non-2xx status, an empty body or a
 * body code other than 200 all end in onFailure with a string.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IMessageCenterMineFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageCenterMineFModelImpl(
        service: Class<UserService>
) : BaseModel<UserService>(service), IMessageCenterMineFModel {
    /**
     * Index of the last page that loaded. It starts at 0 and moves only when a response has code
     * 200.
     */
    private var page = 0

    override fun onGetNotification(
            more: Boolean,
            listener: IResponseCallback<InboxBean, String>
    ) {

        // The index is fixed before the request and captured by the callback, so a failed "more"
        // leaves page as it was. For example, with page at 2 a failed request for 3 means the next
        // "more" asks for 3 again.
        val requested = if (more) page + 1 else 0
        service.onGetMessages(requested, 0).enqueue(object : Callback<BaseResponse<InboxBean>> {
            override fun onFailure(call: Call<BaseResponse<InboxBean>>, t: Throwable) {
                // Some throwables have a null message, so toString() supplies at least the class
                // name.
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
                            page = requested
                            listener.onResponse(body.data)
                        } else {
                            listener.onFailure(body.msg)
                        }
                    } else {
                        // A 2xx status with no body falls back to the HTTP reason phrase.
                        listener.onFailure(response.message())
                    }
                } else {
                    listener.onFailure(response.message())
                }
            }
        })
    }
}
