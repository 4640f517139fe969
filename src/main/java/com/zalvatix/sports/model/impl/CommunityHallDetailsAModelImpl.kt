/*
 * Calls the community hall detail endpoints of the injected CommunityService and turns each
 * Retrofit reply into a success or failure call on the caller's IResponseCallback. Every method
 * enqueues its request and returns at once, and the result arrives later through a Retrofit
 * Callback. All methods decide the outcome the same way. An HTTP success whose body has code 200
 * goes to onResponse, and any other body code sends the body's msg to onFailure. A missing body,
 * an HTTP error or a transport failure reports a text message. The only state is the list page
 * counter, which is read when a list request is built and written when it succeeds.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityHallDetailsAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The service class is handed to BaseModel, and the service property every method below calls
 * comes from there.
 */
class CommunityHallDetailsAModelImpl(service: Class<CommunityService>) : BaseModel<CommunityService>(service),
    ICommunityHallDetailsAModel {
    /**
     * Page number of the most recent successful list request. It starts at 1 and is shared by every onGetList
     * call on this instance.
     */
    private var mPage = 1

    /**
     * Fetches the header data for one channel and passes channelId to the service unchanged, null
     * included; on body code 200 the body's data goes to the callback as it is.
     */
    override fun onGetHeader(
        channelId: String?,
        callback: IResponseCallback<CommunityHallDetailHeadBean, String>
    ) {
        service.onGetHallDetailsHeader(channelId).enqueue(object : Callback<BaseResponse<CommunityHallDetailHeadBean>> {
            override fun onResponse(
                call: Call<BaseResponse<CommunityHallDetailHeadBean>>,
                response: Response<BaseResponse<CommunityHallDetailHeadBean>>
            ) {
                // isSuccessful is true only for HTTP status 200 to 299; any other status skips the
                // body and reports the HTTP reason phrase.
                if (response.isSuccessful) {
                    // run makes the body the receiver, so code, data and msg below are its fields;
                    // when body() is null the elvis branch reports the HTTP reason phrase instead.
                    response.body()?.run {
                        // The server's own code decides the outcome, so an HTTP 200 reply whose
                        // body carries, say, code 500 still ends in onFailure with the body's msg.
                        if (code == 200) {
                            callback.onResponse(data)
                        } else {
                            callback.onFailure(msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    callback.onFailure(response.message())
                }
            }

            // Reached for transport errors or a reply that cannot be read, where no HTTP status is
            // available.
            override fun onFailure(call: Call<BaseResponse<CommunityHallDetailHeadBean>>, t: Throwable) {
                // A throwable without a message reports its string form, so the value is never null.
                callback.onFailure(t.message ?: t.toString())
            }
        })
    }

    /**
     * Loads one page of a channel's item list. If page 3 was the last success and a more request
     * for page 4 fails, mPage stays 3, so the next more request asks for page 4 again.
     */
    override fun onGetList(
        more: Boolean,
        channelId: String?,
        callback: IResponseCallback<List<CommunityHallDetailItemBean>, String>
    ) {
        // A "more" request moves to the next page (for example 1 to 2), while a refresh resets to
        // 1. The page is kept only once the request succeeds.
        val page = if (more) mPage + 1 else 1
        // The callback captures page, so the value stored on success is the page this request
        // asked for, not one computed when the reply arrives.
        service.onGetHallDetailsList(channelId, page)
            .enqueue(object : Callback<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>> {
                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>>,
                    response: Response<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.run {
                            if (code == 200) {
                                // Stored before the callback runs, so a more request started from
                                // inside onResponse already builds on this page.
                                mPage = page
                                // The items come from the page wrapper's inner data; if the
                                // wrapper is null, the callback receives null rather than an empty
                                // list.
                                callback.onResponse(data?.data as List<CommunityHallDetailItemBean>?)
                            } else {
                                callback.onFailure(msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<CommunityHallDetailItemBean>>>,
                    t: Throwable
                ) {
                    callback.onFailure(t.message ?: t.toString())
                }
            })
    }

    /**
     * Sends a follow request for a channel, passing type first and channelId second to the
     * service, the reverse of this method's order; success reports the body's msg, not data.
     */
    override fun onCollect(
        channelId: String,
        type: String,
        listener: IResponseCallback<String, String>
    ) {
        service.onFollowCommunity(type, channelId).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (this.code == 200) {
                            listener.onResponse(msg)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

            // Unlike the header and list requests, a transport error here is also logged, after
            // the listener has been told.
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }
        })
    }

    /**
     * Asks the server to count a share of a post; on code 200 the listener gets the body's msg,
     * because the Any-typed data is never read.
     */
    override fun onShare(postId: String?, listener: IResponseCallback<String, String>) {
        service.onAddShareNumber(postId).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (this.code == 200) {
                            listener.onResponse(msg)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }
        })
    }

    /**
     * Sends a praise request for a post with the given type, and passes msg to the listener on
     * success and on a non-200 code alike.
     */
    override fun onPraise(postId: String, type: String, listener: IResponseCallback<String, String>) {
        service.onPostPraise(postId, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (this.code == 200) {
                            listener.onResponse(msg)
                        } else {
                            listener.onFailure(msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    listener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }
        })
    }
}
