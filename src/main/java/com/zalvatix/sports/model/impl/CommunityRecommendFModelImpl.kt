/*
 * Loads the community recommend feed one page at a time, and sends share and praise requests for a
 * post, through the CommunityService calls that BaseModel provides. Each method enqueues one
 * asynchronous call and turns its outcome into a call on the caller's callback. A reply counts as
 * success only when the HTTP status is successful, a body is present and the body's code is 200.
 * Every other path reports a message string. The page counter is the only state, and only
 * onGetList touches it, so share and praise calls can run in any order alongside it.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.community.CommunityRecommendBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityRecommendFModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the service interface class and hands it to BaseModel, whose service member every method
 * below calls.
 */
class CommunityRecommendFModelImpl(
        service: Class<CommunityService>
): BaseModel<CommunityService>(service), ICommunityRecommendFModel {


    /**
     * Last page loaded. It starts at 1 and is shared by all onGetList calls on this instance.
     */
    private var page = 1

    override fun onGetList(more: Boolean, callback: IResponseCallback<List<CommunityRecommendBean>, String>) {
        // A refresh asks page 1 and a load-more the next one, so one refresh and then two
        // load-mores request page 3. The counter is kept only once the request succeeds.
        val next = if (more) page + 1 else 1

        // Enqueue returns at once and the result arrives later in one of the two callbacks below.
        // page keeps its old value while the request is in flight, so a second load-more started
        // meanwhile asks for the same page.
        service.onGetRecommendData(next)
                .enqueue(object : Callback<BaseResponse<ResponsePage<CommunityRecommendBean>>>{
                    override fun onFailure(call: Call<BaseResponse<ResponsePage<CommunityRecommendBean>>>, t: Throwable) {
                        // A Throwable with no message falls back to its toString, so the caller
                        // always gets a non-null string.
                        callback.onFailure(t.message ?: t.toString())

                    }

                    override fun onResponse(call: Call<BaseResponse<ResponsePage<CommunityRecommendBean>>>, response: Response<BaseResponse<ResponsePage<CommunityRecommendBean>>>) {
                        if(response.isSuccessful){
                            // With a successful HTTP status but no body, onFailure gets the
                            // HTTP message.
                            response.body()?.let {
                                // Code 200 here is the server's own status inside the body,
                                // checked separately from the HTTP status; any other code sends
                                // the server's msg to onFailure.
                                if(it.code == 200){
                                    // Saving next only at this point keeps a failed load-more from
                                    // skipping a page: with page at 2, a failed load-more leaves
                                    // it at 2, so the retry asks for page 3 again.
                                    page = next
                                    // The list sits inside the page wrapper; if data or its inner
                                    // data is null, the callback receives null rather than an
                                    // empty list.
                                    callback.onResponse(it.data?.data as List<CommunityRecommendBean>?)

                                }else{
                                    callback.onFailure((it.msg))
                                }
                            } ?: callback.onFailure(response.message())

                        }else{
                            callback.onFailure(response.message())
                        }
                    }

                })

    }

    override fun onShare(postId: String?, listener: IResponseCallback<String, String>) {
        // postId may be null and is passed on unchanged; the reply's payload is ignored and only
        // its msg is used.
        service.onAddShareNumber(postId)
                .enqueue(object : Callback<BaseResponse<Any>> {
                    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                        listener.onFailure(t.message ?: t.toString())
                        // Transport errors are also logged here, which onGetList does not do.
                        DLog.e("exception", t.toString())
                    }

                    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                        if (response.isSuccessful){
                            response.body()?.let {
                                if (it.code == 200){
                                    // On success the caller gets the server's msg text, not any
                                    // data from the payload.
                                    listener.onResponse(it.msg)
                                } else {
                                    listener.onFailure(it.msg)
                                }
                            } ?: listener.onFailure(response.message())
                        } else {
                            listener.onFailure(response.message())
                        }
                    }

                })
    }

    override fun onPraise(postId: String, type: String, listener: IResponseCallback<String, String>) {
        // postId and type are sent unchanged; like onShare this keeps no state, so each repeated
        // call sends its own request.
        service.onPostPraise(postId, type)
                .enqueue(object : Callback<BaseResponse<Any>> {
                    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                        listener.onFailure(t.message ?: t.toString())
                        DLog.e("exception", t.toString())

                    }

                    override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                        if (response.isSuccessful){
                            response.body()?.let {
                                if (it.code == 200){
                                    listener.onResponse(it.msg)
                                } else {
                                    listener.onFailure((it.msg))
                                }
                            } ?: listener.onFailure(response.message())
                        } else {
                            listener.onFailure(response.message())
                        }
                    }

                })
    }
}
