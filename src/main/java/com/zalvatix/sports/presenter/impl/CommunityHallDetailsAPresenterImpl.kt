/*
 * Connects the hall details screen to its model. Each public method except onGetModel shows a wait
 * indicator (skipped only when onGetList loads more), makes one model call with an anonymous
 * IResponseCallback, and then hides the indicator and hands the view the result or a fallback.
 * Failures are logged and never thrown. Every method except onShare gives the view a completion
 * call; onShare only hides the indicator. Follow and praise each reuse one model method, told
 * apart by the "1" or "2" code they pass.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.services.CommunityService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.CommunityHallDetailsAModelImpl
import com.zalvatix.sports.model.inter.ICommunityHallDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ICommunityHallDetailsAPresenter
import com.zalvatix.sports.view.inter.ICommunityHallDetailsAView

/**
 * 俱乐部详情页-- Presenter实现类
 */
class CommunityHallDetailsAPresenterImpl(context: Context, view: ICommunityHallDetailsAView) : BasePresenter<ICommunityHallDetailsAModel, ICommunityHallDetailsAView>(context, view), ICommunityHallDetailsAPresenter {


    /**
     * Supplies the model for this presenter, constructed with the CommunityService class.
     */
    override fun onGetModel(): ICommunityHallDetailsAModel {
        return CommunityHallDetailsAModelImpl(CommunityService::class.java)
    }

    /**
     * channelId may be null and is passed on unchanged; on failure the view receives null, so
     * onSetHallDetailsHeader must cope with a missing header.
     */
    override fun onGetHeader(channelId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetHeader(channelId, object : IResponseCallback<CommunityHallDetailHeadBean, String> {
            override fun onResponse(response: CommunityHallDetailHeadBean) {
                view.onHideWait()
                view.onSetHallDetailsHeader(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetHallDetailsHeader(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * more is forwarded to both model and view so they can tell a first load (false) from an
     * appended page (true); on failure the view gets a null list rather than an empty one.
     */
    override fun onGetList(channelId: String?, more: Boolean) {
        // Only the first load shows the wait indicator, yet onHideWait still runs on both callback
        // paths when more is true.
        if (!more)
            view.onShowWait("请稍等...", null)

        model.onGetList(more, channelId, object : IResponseCallback<List<CommunityHallDetailItemBean>, String> {
            override fun onResponse(response: List<CommunityHallDetailItemBean>) {
                view.onHideWait()
                view.onSetHallDetailsList(more, response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetHallDetailsList(more, null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Calls onCollect with "1"; onCollectCompleted gets true on success and false on failure, i.e.
     * the follow state to show afterwards.
     */
    override fun onFollow(channelId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(channelId, "1", object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
                view.onHideWait()
                view.onCollectCompleted(true)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onCollectCompleted(false)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Mirror of onFollow using "2": success yields false and failure yields true, so a failed
     * unfollow leaves the channel shown as still followed.
     */
    override fun onUnFollow(channelId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(channelId, "2", object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
                view.onHideWait()
                view.onCollectCompleted(false)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onCollectCompleted(true)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Neither outcome reaches the view beyond hiding the indicator; failures are only logged.
     */
    override fun onShare(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onShare(postId, object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
                view.onHideWait()
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }
        })
    }
    /**
     * Uses code "1"; onPraiseCompleted takes no argument and runs on success and failure alike, so
     * the view can refresh but cannot learn the outcome.
     */
    override fun onPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "1", object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
                view.onHideWait()
                view.onPraiseCompleted()
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onPraiseCompleted()
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Same as onPraise but passes "2", again ending both paths in the argument-free
     * onPraiseCompleted.
     */
    override fun onUnPraise(postId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onPraise(postId, "2", object : IResponseCallback<String, String>{
            override fun onResponse(response: String) {
                view.onHideWait()
                view.onPraiseCompleted()
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onPraiseCompleted()
                DLog.d("exception", failure.toString())
            }
        })
    }
}
