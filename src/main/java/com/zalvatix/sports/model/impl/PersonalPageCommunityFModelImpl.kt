/*
 * Loads a member's community posts, comments and replies one page at a time, and sends share and
 * praise actions, all through the injected PersonalCenterService as asynchronous Retrofit calls.
 * Each list method works out a page number from its own counter, enqueues the request, and in
 * onResponse unwraps BaseResponse, then ResponsePage, down to a plain list for the caller's
 * IResponseCallback. The three page counters are the only state the class keeps, and each one
 * changes only after a reply with code 200. The three action methods use the same success and
 * failure checks, but they hand back the server's message instead of data.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IPersonalPageCommunityFModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalPageCommunityFModelImpl(service:Class<PersonalCenterService>):
    BaseModel<PersonalCenterService>(service),IPersonalPageCommunityFModel {

    /**
     * Number of the last post page that loaded with code 200. It starts at 1, so a first call with
     * more = true, made before any reset, asks for page 2.
     */
    private var pagePost = 1
    /**
     * Last comment page loaded with code 200. It is kept apart from the other two counters, so
     * paging one list never shifts another.
     */
    private var pageComments = 1
    /**
     * Last reply page loaded with code 200. It follows the same rules as pagePost.
     */
    private var pageReply = 1

    /**
     * Requests one page of the member's posts and passes memberId through as given, null included.
     * The callback later gets that page's list, or a text message for any kind of failure.
     */
    override fun onGetPostList(
        more: Boolean,
        memberId:String?,
        callback: IResponseCallback<List<PersonalPageCommunityPostBean>, String>
    ) {
        // more = false restarts at page 1; more = true asks for the page after the last one
        // loaded, e.g. three successful calls with more = true after a reset load pages 2, 3 and 4.
        val page = if (more) {
            pagePost + 1
        } else {
            1
        }
        // The call is enqueued, so this method returns at once. Two calls with more = true made
        // before either reply arrives both read the same counter and compute the same page number.
        service.onGetCommunityPostData(memberId,page).enqueue(object :Callback<BaseResponse<ResponsePage<PersonalPageCommunityPostBean>>>{
            override fun onFailure(call: Call<BaseResponse<ResponsePage<PersonalPageCommunityPostBean>>>, t: Throwable) {
                // Transport or parsing errors report the throwable's message, or its toString()
                // when the message is null.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<PersonalPageCommunityPostBean>>>,
                response: Response<BaseResponse<ResponsePage<PersonalPageCommunityPostBean>>>
            ) {
                // Three checks run in order: an HTTP status outside 2xx, then an empty body, then
                // an application code other than 200. Each one ends in onFailure with a string.
                if (response.isSuccessful){
                    val body = response.body()
                    if (body != null) {
                        if (body.code==200){
                            // The counter moves only here. A page that failed is asked for again
                            // by the next call with more = true, and a successful reset with more
                            // = false sets the counter back to 1.
                            pagePost = page
                            // body.data is the envelope's payload and its own data field is the
                            // list. If either one is null, the caller receives null, not an empty
                            // list.
                            callback.onResponse(body.data?.data as List<PersonalPageCommunityPostBean>?)
                        }else{
                            // A 2xx reply with a code other than 200 reports the server's msg
                            // text.
                            callback.onFailure(body.msg)
                        }
                    } else {
                        // A 2xx reply with no body reports the HTTP reason phrase.
                        callback.onFailure(response.message())
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Same flow as onGetPostList, but against the comments endpoint, with pageComments as the
     * counter.
     */
    override fun onGetCommentsList(
        more: Boolean,
        memberId:String?,
        callback: IResponseCallback<List<PersonalPageCommunityCommentsBean>, String>
    ) {
        val page = if (more) {
            pageComments + 1
        } else {
            1
        }
        service.onGetCommunityCommentsData(memberId,page).enqueue(object :Callback<BaseResponse<ResponsePage<PersonalPageCommunityCommentsBean>>>{
            override fun onFailure(call: Call<BaseResponse<ResponsePage<PersonalPageCommunityCommentsBean>>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<PersonalPageCommunityCommentsBean>>>,
                response: Response<BaseResponse<ResponsePage<PersonalPageCommunityCommentsBean>>>
            ) {
                if (response.isSuccessful){
                    val body = response.body()
                    if (body != null) {
                        if (body.code==200){
                            // Stored only on code 200, so a failed comments load is retried at the
                            // same page number.
                            pageComments = page
                            callback.onResponse(body.data?.data as List<PersonalPageCommunityCommentsBean>?)
                        }else{
                            callback.onFailure(body.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Same flow as onGetPostList, but against the replies endpoint, with pageReply as the counter.
     */
    override fun onGetReplyList(
        more: Boolean,
        memberId:String?,
        callback: IResponseCallback<List<PersonalPageCommunityReplyBean>, String>
    ) {
        val page = if (more) {
            pageReply + 1
        } else {
            1
        }
        service.onGetCommunityReplyData(memberId,page).enqueue(object :Callback<BaseResponse<ResponsePage<PersonalPageCommunityReplyBean>>>{
            override fun onFailure(call: Call<BaseResponse<ResponsePage<PersonalPageCommunityReplyBean>>>, t: Throwable) {
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<ResponsePage<PersonalPageCommunityReplyBean>>>,
                response: Response<BaseResponse<ResponsePage<PersonalPageCommunityReplyBean>>>
            ) {
                if (response.isSuccessful){
                    val body = response.body()
                    if (body != null) {
                        if (body.code==200){
                            // Stored only on code 200, so a failed replies load is retried at the
                            // same page number.
                            pageReply = page
                            callback.onResponse(body.data?.data as List<PersonalPageCommunityReplyBean>?)
                        }else{
                            callback.onFailure(body.msg)
                        }
                    } else {
                        callback.onFailure(response.message())
                    }
                }else{
                    callback.onFailure(response.message())
                }
            }
        })
    }

    /**
     * Asks the server to count a share of postId. Because the payload is typed Any and never read,
     * success hands back only the server's msg.
     */
    override fun onShare(postId: String?, listener: IResponseCallback<String, String>) {
        service.onAddShareNumber(postId).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                // Unlike the list methods, the action methods also log transport errors under the
                // tag "exception".
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            // On code 200 the callback gets msg as its success value, not any
                            // payload.
                            listener.onResponse(body.msg)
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

    /**
     * Sends a praise action for a post. postId and type are forwarded as given, and the service
     * decides which type values it accepts.
     */
    override fun onPraise(postId: String, type: String, listener: IResponseCallback<String, String>) {
        service.onPostPraise(postId,type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            listener.onResponse(body.msg)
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

    /**
     * Sends a praise action for a comment, with the same response handling as onPraise. Both
     * arguments may be null and are forwarded unchanged.
     */
    override fun onCommentsPraise(commentId: String?, type: String?, listener: IResponseCallback<String, String>) {
        service.onCommentsPraise(commentId,type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        if (body.code == 200) {
                            listener.onResponse(body.msg)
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
