/*
 * Backs a list of every reply to one comment, plus praise and share actions on that comment.
 * Replies are paged: onGetList works out the page from the page field and the more flag. The field
 * is updated by the success lambda given to DefaultHttpCallBack. Praise and share replies are
 * reduced to a message by the private MsgCallback, and every call goes through addCall before
 * enqueue.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.BaseResponse
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ICommunityAllReplyAModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunityAllReplyAModelImpl(service: Class<CommunityService>) :
    BaseModel<CommunityService>(service), ICommunityAllReplyAModel {

    /**
     * Holds the last page loaded with success and starts at 1. It is shared by all commentIds, so
     * moving to another comment should begin with more=false.
     */
    private var page = 1

    /**
     * 评论的全部回复; more=false restarts at page 1
     */
    override fun onGetList(
        more: Boolean,
        commentId: String?,
        callback: IResponseCallback<CommunityAllReplyResponse, String>
    ) {
        // With page at 3, more=true asks for 4 and more=false asks for 1. Two load-more calls made
        // before either succeeds both ask for the same page.
        val next = if (more) page + 1 else 1
        val c = service.onGetAllReplyData(commentId, next)
        addCall(c)
        // The page is kept only once the request succeeds, so a failed load-more is asked again.
        c.enqueue(DefaultHttpCallBack(callback) { page = next })
    }

    /**
     * 评论点赞, type "1" praise, "2" cancel
     */
    override fun onCommentsPraise(
        commentId: String?,
        type: String,
        listener: IResponseCallback<String, String>
    ) {
        val c = service.onCommentsPraise(commentId, type)
        addCall(c)
        c.enqueue(MsgCallback(listener))
    }

    /**
     * 分享数 +1, sent with the same request as a post share
     */
    override fun onCommentsShare(
        commentId: String?,
        listener: IResponseCallback<String, String>
    ) {
        val c = service.onAddShareNumber(commentId)
        addCall(c)
        c.enqueue(MsgCallback(listener))
    }

    /**
     * Hands the server's msg to the listener on both outcomes.
     */
    private class MsgCallback(val listener: IResponseCallback<String, String>) : Callback<BaseResponse<Any>> {
        override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
            listener.onFailure(t.message ?: t.toString())
            DLog.e("exception", t.toString())
        }

        override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    // A 2xx reply whose body code is not 200, a missing body, or a non-2xx status
                    // all end in onFailure.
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
    }
}
