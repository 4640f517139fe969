/*
 * Drives a channel-feed screen through a network-backed model built from the CommunityService
 * interface class. It covers sort categories, a paged post list, following or unfollowing the
 * channel, sharing a post, and liking or unliking a post. Every action except the sort load shows
 * a wait dialog first, and both callback paths hide it again. Results go back to the view as
 * lists, null, or boolean flags, and failures are also logged under the "exception" tag. The
 * presenter holds no state, so each request stands alone.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityGeneralFModelImpl
import com.zalvatix.sports.model.inter.ICommunityGeneralFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityGeneralFPresenter
import com.zalvatix.sports.view.inter.ICommunityGeneralFView

class CommunityGeneralFPresenterImpl(context: Context, view: ICommunityGeneralFView)
    : BasePresenter<ICommunityGeneralFModel, ICommunityGeneralFView>(context, view), ICommunityGeneralFPresenter {

    override fun onGetModel(): ICommunityGeneralFModel {
        return CommunityGeneralFModelImpl(CommunityService::class.java)
    }

    /**
     * This is the only request here that neither shows nor hides a wait dialog. Null reaches the
     * view both on failure and on a null response.
     */
    override fun onGetSortData() {
        model.onGetSort(object : IResponseCallback<List<CommunitySortBean>, String> {
            override fun onFailure(failure: String?) {
                view.onSetSortData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<CommunitySortBean>?) {
                view.onSetSortData(response)
            }
        })
    }

    /**
     * The wait dialog is controlled by isLoading rather than by more, so the caller decides
     * whether a page load is silent. more goes to the model and is echoed to the view so the view
     * can tell which request the list answers.
     */
    override fun onGetList(channelId: String?, more: Boolean, isLoading: Boolean) {
        if (isLoading) view.onShowWait("请稍等...", null)
        model.onGetList(more, channelId, object : IResponseCallback<List<CommunityHallDetailItemBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetHallDetailsList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<CommunityHallDetailItemBean>?) {
                view.onHideWait()
                view.onSetHallDetailsList(more, response)
            }
        })
    }

    // "1" follows the channel, "2" unfollows it
    override fun onFollow(channelId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(channelId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // For follow, the flag is true only on success.
                view.onCollectCompleted(false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCollectCompleted(true)
            }
        })
    }

    override fun onUnFollow(channelId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(channelId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // For unfollow the flags are reversed: failure gives true and success gives false.
                // Across both methods, true corresponds to a follow that succeeded or an unfollow
                // that failed.
                view.onCollectCompleted(true)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onCollectCompleted(false)
            }
        })
    }

    /**
     * Sharing only toggles the wait dialog; the view gets no completion call on either path, and a
     * failure is only logged.
     */
    override fun onShare(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onShare(postId, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
            }
        })
    }

    // "1" likes the post, "2" withdraws the like
    override fun onPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // postId is echoed back so the view can match the result to its post. The second
                // flag is true for a like and false on the unlike path, and the third reports
                // success.
                view.onPraiseCompleted(postId, true, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted(postId, true, true)
            }
        })
    }

    override fun onUnPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPraiseCompleted(postId, false, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onPraiseCompleted(postId, false, true)
            }
        })
    }

}
