/*
 * Connects a reply-list screen to a network-backed model. Each presenter method may show a wait
 * dialog, then calls one model operation with an anonymous callback. On either outcome the
 * callback hides the wait dialog and forwards the result to the view. The model comes from
 * onGetModel, built around the CommunityService interface class; the view and context come from
 * BasePresenter. Failures are only logged under the "exception" tag and reach the view as null or
 * false; the presenter keeps no state of its own between calls.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityAllReplyAModelImpl
import com.zalvatix.sports.model.inter.ICommunityAllReplyAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityAllReplyAPresenter
import com.zalvatix.sports.view.inter.ICommunityAllReplyAView

class CommunityAllReplyAPresenterImpl(context: Context, view: ICommunityAllReplyAView)
    : BasePresenter<ICommunityAllReplyAModel, ICommunityAllReplyAView>(context, view), ICommunityAllReplyAPresenter {
    override fun onGetModel(): ICommunityAllReplyAModel {
        return CommunityAllReplyAModelImpl(CommunityService::class.java)
    }

    /**
     * The wait dialog appears only for a first load (more false), but onHideWait runs on both
     * outcomes for paging loads too. more is echoed back to the view unchanged, so the view can
     * tell which kind of request the result answers.
     */
    override fun onGetAllReply(more: Boolean, commentId: String?) {
        if (!more) view.onShowWait("请稍等...", null)
        model.onGetList(more, commentId, object : IResponseCallback<CommunityAllReplyResponse, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A null list reaches the view both on failure and when the server returns a null
                // response, so this argument alone does not tell them apart.
                view.onSetAllReplyList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: CommunityAllReplyResponse?) {
                view.onHideWait()
                view.onSetAllReplyList(more, response)
            }
        })
    }

    // "1" likes the comment, "2" withdraws the like
    override fun onCommentsPraise(isTopPraise: Boolean, commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsPraise(commentId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // isTopPraise is passed through untouched. The second flag is true here and false
                // on the withdraw path, and the third reports success.
                view.onCommentPraiseCompleted(isTopPraise, true, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(isTopPraise, true, true)
            }
        })
    }

    override fun onUnCommentsPraise(isTopPraise: Boolean, commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsPraise(commentId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(isTopPraise, false, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(isTopPraise, false, true)
            }
        })
    }

    /**
     * Only a success flag reaches the view, because the comment id is not echoed back to it.
     */
    override fun onCommentsShareNumber(commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsShare(commentId, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(true)
            }
        })
    }

}
