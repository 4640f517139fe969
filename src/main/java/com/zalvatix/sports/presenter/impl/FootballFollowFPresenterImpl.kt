/*
 * Presenter for the followed-games list: it loads the user's follow collection and sends follow or
 * unfollow requests for single games. Loading requires a logged-in account; otherwise the view
 * gets null at once and no request is made. Follow and unfollow share one model call, onCollect,
 * and differ only in the string flag they pass. Both report a boolean result to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballFollowGroup
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballFollowFModelImpl
import com.zalvatix.sports.model.inter.IFootballFollowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballFollowFPresenter
import com.zalvatix.sports.view.inter.IFootballFollowFView

class FootballFollowFPresenterImpl(context: Context, view: IFootballFollowFView) : BasePresenter<IFootballFollowFModel, IFootballFollowFView>(
    context,
    view
), IFootballFollowFPresenter {

    override fun onGetModel(): IFootballFollowFModel {
        return FootballFollowFModelImpl(FootballService::class.java)
    }

    /**
     * isLoading only decides whether a wait indicator is shown, so a refresh can pass false to run
     * without one. onHideWait is called on every reply either way.
     */
    override fun onGetData(isLoading: Boolean) {
        // When the user is not logged in, the method returns before any wait indicator is shown,
        // so nothing needs hiding.
        if (!AccountUtil.isLogin(context)) {
            view.onReceivedCollection(null)
            return
        }
        if (isLoading)
            getView().onShowWait(getView().onGetContext().getString(R.string.loading), null)

        model.onGetFollowCollection(object : IResponseCallback<List<FootballFollowGroup>, String> {

            override fun onResponse(response: List<FootballFollowGroup>) {
                getView().onHideWait()
                getView().onReceivedCollection(response)
            }

            // A failure also delivers null, the same value as the not-logged-in case, so the view
            // cannot tell the two apart.
            override fun onFailure(failure: String) {
                getView().onHideWait()
                view.onReceivedCollection(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Passes "1" as the flag. Any response reports true to onLoadCompleted, because the response
     * string, which may be null, is not inspected.
     */
    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(
            gameId,
            "1",
            object : IResponseCallback<String, String> {
                override fun onResponse(response: String?) {
                    view.onHideWait()
                    view.onLoadCompleted(true)
                }

                override fun onFailure(failure: String) {
                    view.onHideWait()
                    view.onLoadCompleted(false)
                    DLog.d("exception", failure.toString())
                }
            })
    }

    /**
     * Works like onFollow except that the flag is "2". Success and failure map to true and false
     * the same way.
     */
    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(
            gameId,
            "2",
            object : IResponseCallback<String, String> {
                override fun onResponse(response: String?) {
                    view.onHideWait()
                    view.onLoadCompleted(true)
                }

                override fun onFailure(failure: String) {
                    view.onHideWait()
                    view.onLoadCompleted(false)
                    DLog.d("exception", failure.toString())
                }
            })
    }
}
