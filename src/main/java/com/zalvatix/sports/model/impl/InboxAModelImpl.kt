package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.MsgNumberResponse
import com.zalvatix.common.network.services.UserService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IInboxAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the current page of the message list between calls, so paging state lives as long as this
 * instance.
 */
class InboxAModelImpl(service: Class<UserService>): BaseModel<UserService>(service),IInboxAModel {

    private var page = 0

    override fun onGetNotification(
        more: Boolean,
        listener: IResponseCallback<InboxBean, String>
    ) {

        // A fresh load restarts at page 0, and each load-more asks for the next page. For example,
        // a refresh then two load-mores request pages 0, 1 and 2. The counter moves only once the
        // request succeeds.
        val next = if(more){
            page + 1
        }else{
            0
        }

        getService().onGetMessages(next, 0).enqueue(object: retrofit2.Callback<BaseResponse<InboxBean>> {
            override fun onFailure(call: Call<BaseResponse<InboxBean>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<InboxBean>>,
                response: Response<BaseResponse<InboxBean>>
            ) {
                if (response.isSuccessful) {
                    // A 2xx reply with no body reports the HTTP message to onFailure.
                    response.body()?.run {
                        // A 2xx reply can still carry a server-side failure code, and any code
                        // other than 200 is passed on as its msg.
                        if(code == 200){
                            page = next
                            listener.onResponse(data)
                        }else{
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

        })
    }

    override fun onGetMsgNumber(callback: IResponseCallback<MsgNumberResponse, String>) {
        getService().onGetUnreadNumber().enqueue(object : Callback<BaseResponse<MsgNumberResponse>>{
            override fun onFailure(call: Call<BaseResponse<MsgNumberResponse>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<MsgNumberResponse>>,
                response: Response<BaseResponse<MsgNumberResponse>>
            ) {
                if(response.isSuccessful){
                    response.body()?.run {
                        if(code == 200){
                            callback.onResponse(data)
                        }else{
                            callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                }else{
                    callback.onFailure(response.message())
                }
            }

        })
    }

    override fun onClearUnRead(callback: IResponseCallback<Boolean, String>) {
        getService().onClearUnread().enqueue(object : Callback<BaseResponse<Any>>{
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                // Reports true for any reply, whatever the HTTP status or body code. Only a
                // transport failure reaches onFailure.
                callback.onResponse(true)
            }

        })
    }
}
