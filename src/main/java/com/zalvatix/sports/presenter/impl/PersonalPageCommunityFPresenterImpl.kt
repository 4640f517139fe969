/*
 * Drives a member's community page: loads paged lists of posts, comments and replies, and sends
 * like, unlike and share actions for posts and comments. List loads show a wait indicator only for
 * a first page, then hand the result to the view together with the more flag. Action calls always
 * show a loading text from resources and, on either outcome, hide it and tell the view the action
 * finished. Failures are logged with DLog in every method except onShare, and for lists they are
 * turned into a null list so the view is still updated.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean
import com.zalvatix.common.network.services.PersonalCenterService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PersonalPageCommunityFModelImpl
import com.zalvatix.sports.model.inter.IPersonalPageCommunityFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPersonalPageCommunityFPresenter
import com.zalvatix.sports.view.inter.IPersonalPageCommunityFView

/**
 * 社区界面逻辑处理
 */
class PersonalPageCommunityFPresenterImpl(context: Context, view: IPersonalPageCommunityFView) :
    BasePresenter<IPersonalPageCommunityFModel, IPersonalPageCommunityFView>(context, view),
    IPersonalPageCommunityFPresenter {

    /**
     * Returns a new model bound to the PersonalCenterService interface class.
     */
    override fun onGetModel(): IPersonalPageCommunityFModel = PersonalPageCommunityFModelImpl(PersonalCenterService::class.java)

    override fun onGetPostList(more: Boolean, memberId: String?) {
        // more false means a first load and is the only case that shows the wait indicator; a
        // later page loads silently.
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetPostList(more, memberId, object : IResponseCallback<List<PersonalPageCommunityPostBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view still gets onSetPostList with a null list, so it can end its
                // loading state the same way as on success.
                view.onSetPostList(more, null)
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: List<PersonalPageCommunityPostBean>?) {
                view.onHideWait()
                // The response list may be null or empty and is passed on as is, with more telling
                // the view which load it answers.
                view.onSetPostList(more, response)            }
        })
    }

    override fun onGetCommentsList(more: Boolean, memberId: String?) {
        // Same first-page rule as onGetPostList.
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetCommentsList(more, memberId, object : IResponseCallback<List<PersonalPageCommunityCommentsBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Failure again reaches the view as a null list, keeping the view's completion
                // path single.
                view.onSetCommentsList(more, null)
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: List<PersonalPageCommunityCommentsBean>?) {
                view.onHideWait()
                view.onSetCommentsList(more, response)            }
        })
    }

    /**
     * Same pattern as the other two list loads, for replies.
     */
    override fun onGetReplyList(more: Boolean, memberId: String?) {
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetReplyList(more, memberId, object : IResponseCallback<List<PersonalPageCommunityReplyBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetReplyList(more, null)
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: List<PersonalPageCommunityReplyBean>?) {
                view.onHideWait()
                view.onSetReplyList(more, response)            }
        })
    }

    /**
     * The loading text comes from the string resource rather than the literal used by list loads.
     */
    override fun onShare(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onShare(postId, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Success and failure both end in onShareCompleted with no result, so the view
                // cannot tell them apart; the failure text is not logged here.
                view.onShareCompleted()
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onShareCompleted()
            }
        })
    }

    override fun onPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // Likes a post by passing "1" to model.onPraise; onUnPraise calls the same method with "2"
        // instead.
        model.onPraise(postId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // onPraiseCompleted carries no result, so the view gets the same signal whether
                // the request worked or not.
                view.onPraiseCompleted()
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
            }
        })
    }

    override fun onUnPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // Same model call as onPraise, differing only in the "2" argument.
        model.onPraise(postId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted()
            }
        })
    }

    /**
     * Likes a comment through model.onCommentsPraise with "1".
     */
    override fun onCommentsPraise(commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        // commentId may be null here and goes to the model unchecked.
        model.onCommentsPraise(commentId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // The flag reports the outcome: false after a failure, true after a response.
                view.onCommentPraiseCompleted(false)
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(true)
            }
        })
    }

    override fun onUnCommentsPraise(commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        // Same call as onCommentsPraise but with "2".
        model.onCommentsPraise(commentId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // The flags are the inverse of onCommentsPraise: failure passes true and a
                // response passes false.
                view.onCommentPraiseCompleted(true)
                DLog.d("exception", "$failure")
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(false)
            }
        })
    }


}
