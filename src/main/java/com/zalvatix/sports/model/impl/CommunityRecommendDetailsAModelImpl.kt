/*
 * Wraps CommunityService calls for a community post detail screen: the post itself, its paged
 * comments, following, praising, sharing, reporting and commenting. Each method builds a Retrofit
 * call from getService(), enqueues it without blocking, and reports the result through the
 * caller's IResponseCallback. All of them sort the outcome the same way. An HTTP 2xx response
 * whose body has code 200 goes to onResponse. Any other code, a missing body, a non-2xx status or
 * a transport error goes to onFailure with a message. The only shared state is the comments page
 * counter, which onGetList reads to pick the next page and changes only after a successful load.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.ResponsePage
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityRecommendDetailsAModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The service class is passed up to BaseModel, and every method reaches the endpoints through
 * getService().
 */
class CommunityRecommendDetailsAModelImpl(service: Class<CommunityService>) :
    BaseModel<CommunityService>(service),
    ICommunityRecommendDetailsAModel {
    /**
     * Page number of the comments list last loaded, kept between calls so that onGetList with
     * more = true asks for the next page. Page 1 is the first page.
     */
    private var page: Int = 1
    /**
     * Loads one post's detail. On code 200 the body's data is passed on as is, so it can be null
     * if the server sent no data.
     */
    override fun onGetData(postId: String?, callback: IResponseCallback<CommunityRecommendDetailsBean, String>) {
        getService().onGetRecommendDetail(postId).enqueue(object :
            Callback<BaseResponse<CommunityRecommendDetailsBean>> {
            override fun onFailure(
                call: Call<BaseResponse<CommunityRecommendDetailsBean>>,
                t: Throwable
            ) {
                // A Throwable's message can be null, so toString() is the fallback and still gives
                // the exception class name.
                callback.onFailure(t.message ?: t.toString())
            }

            override fun onResponse(
                call: Call<BaseResponse<CommunityRecommendDetailsBean>>,
                response: Response<BaseResponse<CommunityRecommendDetailsBean>>
            ) {
                // isSuccessful checks only the HTTP status (200 to 299). The body's code is a
                // separate server status that is checked next.
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            callback.onResponse(it.data)
                        } else {
                            callback.onFailure(it.msg)
                        }
                    } ?: callback.onFailure(response.message())
                } else {
                    // For a non-2xx status the body is not read, and only the HTTP reason phrase
                    // is reported.
                    callback.onFailure(response.message())
                }
            }
        })
    }

    override fun onGetList(
        more: Boolean,
        postId: String?,
        callback: IResponseCallback<List<CommunityRecomDetailAllBean>, String>
    ) {
        // The page changes only once the request succeeds. With page 2 and more = true, page 3 is
        // requested. With more = false, page 1 is always requested.
        val next = if (more) page + 1 else 1
        // The callback captures next, so the page stored on success is the one this request asked
        // for, even if page changed meanwhile.
        getService().onRecommendDetailAllComments(postId, next)
            .enqueue(object : Callback<BaseResponse<ResponsePage<CommunityRecomDetailAllBean>>> {
                override fun onFailure(
                    call: Call<BaseResponse<ResponsePage<CommunityRecomDetailAllBean>>>,
                    t: Throwable
                ) {

                        // A failed load leaves page untouched, so a retry with the same more value
                        // asks for the same page again. For example, with page 2 and more = true,
                        // a failure keeps page at 2 and the retry again requests page 3.
                        callback.onFailure(t.message ?: t.toString())

                }

                override fun onResponse(
                    call: Call<BaseResponse<ResponsePage<CommunityRecomDetailAllBean>>>,
                    response: Response<BaseResponse<ResponsePage<CommunityRecomDetailAllBean>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 200) {
                                // This is the only place page is written. A successful refresh
                                // (more = false) sets it back to 1, and a failed refresh leaves it
                                // where it was.
                                page = next
                                // The body's data is a ResponsePage, and its own data holds the
                                // comment list. If either is null, the callback receives null
                                // rather than an empty list.
                                callback.onResponse(it.data?.data as List<CommunityRecomDetailAllBean>?)
                            } else {
                                // A non-200 code does not change page, just as a failed request
                                // doesn't.
                                callback.onFailure(it.msg)
                            }
                        } ?: callback.onFailure(response.message())
                    } else {
                        callback.onFailure(response.message())
                    }
                }
            })
    }

    /**
     * follow
     */
    override fun onCollect(foucsId: String?, type: String?, listener: IResponseCallback<String, String>) {
        // Sends foucsId and type to onFollowUser. There is no data to return, so the server's msg
        // is handed to onResponse as the result text.
        getService().onFollowUser(foucsId, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                // The transport error is logged under the tag "exception" after the listener has
                // been told. onGetData and onGetList do not log.
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // On success the listener gets the body's msg, not a data object.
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

    /**
     * Posts a praise action on a comment, passing commentId and type through to the service
     * unchanged, and reports the server's msg.
     */
    override fun onCommentsPraise(commentId: String?, type: String?, listener: IResponseCallback<String, String>) {
        getService().onCommentsPraise(commentId, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Same success rule as the other actions: only body code 200 counts,
                        // whatever the HTTP status.
                        if (it.code == 200){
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

    /**
     * Calls onAddShareNumber with postId, the same endpoint and arguments that onPostShare uses.
     * Only the listener's type differs.
     */
    override fun onCommentsShare(postId: String?, listener: IResponseCallback<String, String>) {
        getService().onAddShareNumber(postId).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                // The share count request gets the same three-way handling of HTTP status, body
                // presence and body code.
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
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

    /**
     * Posts a praise action on the post itself. Its handling of the result matches
     * onCommentsPraise.
     */
    override fun onPostPraise(postId: String?, type: String?, listener: IResponseCallback<String, String>) {
        getService().onPostPraise(postId, type).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // On code 200 the msg text goes to the listener, and on any other code the
                        // same field goes to onFailure.
                        if (it.code == 200){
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

    /**
     * This listener's success type is String?, so a null msg from the server can be passed to
     * onResponse.
     */
    override fun onPostShare(postId: String?, listener: IResponseCallback<String?, String>) {
        getService().onAddShareNumber(postId).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.code == 200) {
                            // The share count is not returned here, only the server's message.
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

    /**
     * Sends reply text for the comment identified by commentId through onReplyComments. content is
     * passed unchanged, including when it is null.
     */
    override fun onReplyComment(commentId: String?, content: String?, listener: IResponseCallback<String, String>) {
        getService().onReplyComments(commentId, content).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A code 200 reply reports the server msg. The caller must reload the
                        // comment list itself if it wants to show the reply.
                        if (it.code == 200) {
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

    /**
     * Reports a post, passing report_ids through as a single string exactly as the caller built
     * it.
     */
    override fun onReportPost(postId: String?, report_ids: String?, listener: IResponseCallback<String, String>) {
        getService().onReportPost(postId, report_ids).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // On code 200 the listener receives msg. Other codes route the same msg to
                        // onFailure.
                        if (it.code == 200) {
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

    /**
     * Posts a top-level comment on the post through onCommentsPost. A new comment does not reset
     * page, so the caller decides whether to refresh with onGetList(false, ...).
     */
    override fun onCommentPost(postId: String?, content: String?, listener: IResponseCallback<String, String>) {
        getService().onCommentsPost(postId, content).enqueue(object : Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                listener.onFailure(t.message ?: t.toString())
                DLog.e("exception", t.toString())
            }

            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // As with the other write actions, success yields only the server's msg
                        // text.
                        if (it.code == 200) {
                            listener.onResponse(it.msg)
                        } else {
                            listener.onFailure(it.msg)
                        }
                    } ?: listener.onFailure(response.message())
                } else {
                    // A non-2xx status gives only the HTTP reason phrase to the listener, and
                    // nothing is logged on this path.
                    listener.onFailure(response.message())
                }
            }
        })
    }


}
