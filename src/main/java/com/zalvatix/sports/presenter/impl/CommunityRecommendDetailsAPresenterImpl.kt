/*
 * Runs the community post details screen by sending each request through the
 * CommunityService-backed model and passing the result to the view. Each public method except
 * onGetAllComments shows a wait indicator first. Both callback branches hide the indicator before
 * they report to the view. Toggle pairs (follow, post like, comment like) share one model call
 * with action codes "1" and "2". The view is told the state that holds after the call, so a
 * failure reports the state from before the action. Failures are logged under the "exception" tag.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean
import com.zalvatix.common.network.responses.community.CommunityRecommendDetailsBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityRecommendDetailsAModelImpl
import com.zalvatix.sports.model.inter.ICommunityRecommendDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityRecommendDetailsAPresenter
import com.zalvatix.sports.view.inter.ICommunityRecommendDetailsAView

import java.util.regex.Pattern

class CommunityRecommendDetailsAPresenterImpl(context: Context, view: ICommunityRecommendDetailsAView) : BasePresenter<ICommunityRecommendDetailsAModel, ICommunityRecommendDetailsAView>(context, view), ICommunityRecommendDetailsAPresenter {
    /**
     * Supplies the model that every request below goes through, passing it the CommunityService
     * class.
     */
    override fun onGetModel(): ICommunityRecommendDetailsAModel {
        return CommunityRecommendDetailsAModelImpl(CommunityService::class.java)
    }

    /**
     * Loads the post itself. On failure the view gets null instead of a bean, so
     * onSetRecommendData must accept null both for an empty reply and for an error.
     */
    override fun onGetData(postId: String?) {
        // Reads the loading text through the view's context, unlike the other methods, which use
        // the presenter's context.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(postId, object : IResponseCallback<CommunityRecommendDetailsBean, String> {
            override fun onResponse(response: CommunityRecommendDetailsBean?) {
                view.onHideWait()
                view.onSetRecommendData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetRecommendData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * more tells the model to fetch a following page (true) or the first page (false). isScroll is
     * not used here and is only handed back to the view with more.
     */
    override fun onGetAllComments(postId: String?, more: Boolean,isScroll: Boolean) {
        // The indicator is shown only for a first load, yet both callbacks hide it. A paging
        // request therefore also dismisses any indicator left open by another call.
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetList(more, postId, object : IResponseCallback<List<CommunityRecomDetailAllBean>, String> {
            override fun onResponse(response: List<CommunityRecomDetailAllBean>?) {
                view.onHideWait()
                view.onSetRecommendAllData(more,isScroll, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view gets a null list with the same more and isScroll flags, so
                // it can tell which load failed.
                view.onSetRecommendAllData(more,isScroll, null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Follows with action code "1". The view gets the follow state after the call: "1" if the
     * request succeeded and "0" if it failed.
     */
    override fun onFollow(foucsId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(foucsId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCollectCompleted("1")
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCollectCompleted("0")
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Unfollows with action code "2" on the same model call, with the states reversed. Success
     * reports "0", and failure reports "1" because the item stays followed.
     */
    override fun onUnFollow(foucsId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(foucsId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCollectCompleted("0")
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCollectCompleted("1")
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * onPostPraiseCompleted gets the action code and the resulting liked state. A like gives ("1",
     * true) on success and ("1", false) on failure.
     */
    override fun onPostPraise(postId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPostPraise(postId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPostPraiseCompleted("1", true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPostPraiseCompleted("1", false)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * The reverse of onPostPraise. An unlike gives ("2", false) on success and ("2", true) on
     * failure, so a failed unlike keeps the post shown as liked.
     */
    override fun onUnPostPraise(postId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPostPraise(postId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPostPraiseCompleted("2", false)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPostPraiseCompleted("2", true)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Uses the same model.onCommentsShare call and view callback as onCommentsShareNumber. The
     * boolean only tells whether the request succeeded.
     */
    override fun onPostShareNumber(postId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsShare(postId, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(false)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * commentId and content must be non-null, because the !! throws NullPointerException
     * otherwise.
     */
    override fun onReplyComment(commentId: String?, content: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onReplyComment(commentId!!, content!!, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()

                view.onReplyCommentsCompleted(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Only show the failure text as a toast when it contains Chinese characters
                if (Pattern.compile("[\u4e00-\u9fa5]").matcher(failure).find()){
                    view.onShowToastShort(failure)
                }
                // Runs whether or not a toast was shown, so the view learns that the reply failed
                // in both cases.
                view.onReplyCommentsCompleted(false)
                DLog.d("exception", failure.toString())
            }

        })
    }
    /**
     * The boolean passed to onCommentPraiseCompleted is the comment's liked state after the call:
     * true on success, false on failure.
     */
    override fun onCommentsPraise(commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsPraise(commentId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(false)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Unlikes with action code "2". Success reports false and failure reports true, so a failed
     * unlike leaves the comment liked.
     */
    override fun onUnCommentsPraise(commentId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsPraise(commentId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(false)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentPraiseCompleted(true)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Sends the same request and gives the same view result as onPostShareNumber, for whatever id
     * it is handed.
     */
    override fun onCommentsShareNumber(postId: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentsShare(postId, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onCommentShareCompleted(false)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * postId and reportIds must be non-null for the !! to pass. Both outcomes give the view text:
     * the reply on success and the failure message otherwise. toString() on a null value yields
     * "null" instead of throwing.
     */
    override fun onReportPost(postId: String?, reportIds: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onReportPost(postId!!, reportIds!!, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                // Logs the raw reply before the view is updated.
                DLog.d("onReportPost",response.toString())
                view.onHideWait()
                view.onReportPostCompleted(true,response.toString())
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onReportPostCompleted(false,failure.toString())
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Follows the same non-null rule and the same toast filter for Chinese failure text as
     * onReplyComment.
     */
    override fun onCommentPost(postId: String?, content: String?) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCommentPost(postId!!, content!!, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCommentsPostCompleted(true)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Only show the failure text as a toast when it contains Chinese characters
                if (Pattern.compile("[\u4e00-\u9fa5]").matcher(failure).find()){
                    view.onShowToastShort(failure)
                }
                view.onCommentsPostCompleted(false)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
