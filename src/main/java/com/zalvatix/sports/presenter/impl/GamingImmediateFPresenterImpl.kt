/*
 * Fetches a list of game entries and a list of ad banners through the model and hands each to the
 * view, and sends follow and unfollow requests for one game. Every request goes through an
 * IResponseCallback: the failure branch logs the message under the "exception" tag and gives the
 * view null or a false flag, while the success branch forwards the result unchanged. A wait dialog
 * is shown only where a method asks for one, but it is hidden in both branches.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.network.responses.score.GamingBannerResponse
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingImmediateFModelImpl
import com.zalvatix.sports.model.inter.IGamingImmediateFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingImmediateFPresenter
import com.zalvatix.sports.view.inter.IGamingImmediateFView

class GamingImmediateFPresenterImpl(
    context: Context,
    view: IGamingImmediateFView
) : BasePresenter<IGamingImmediateFModel, IGamingImmediateFView>(context, view),
    IGamingImmediateFPresenter {
    override fun onGetModel(): IGamingImmediateFModel {
        // Each call builds a new model around the GamingService class.
        return GamingImmediateFModelImpl(GamingService::class.java)
    }

    /**
     * isLoading only decides whether a wait dialog appears. onHideWait runs on both outcomes even
     * when no dialog was shown, and a failed load passes null to onSetList.
     */
    override fun onGet(isLoading: Boolean) {
        if (isLoading) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetData(object : IResponseCallback<List<GameImmediateBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetList(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<GameImmediateBean>) {
                view.onHideWait()
                view.onSetList(response)
            }

        })
    }

    /**
     * Banners load without a wait dialog, so a failure only passes null to onFillAdBanner.
     */
    override fun onGetAdBanner() {
        model.onGetAdBanners(object : IResponseCallback<List<GamingBannerResponse>, String> {
            override fun onFailure(failure: String) {
                view.onFillAdBanner(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<GamingBannerResponse>) {
                view.onFillAdBanner(response)
            }
        })
    }

    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // Follow and unfollow share onCollect. They differ only in the action string, "1" here and
        // "2" in onUnFollow, and in the number passed to onLoadCompleted, 0 here and 1 there. This
        // lets the view tell which request finished and whether it succeeded.
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, 0, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, 0, true)
            }

        })
    }

    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, 1, false)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, 1, true)
            }

        })
    }
}
