/*
 * Manages a signed-in user's followed games: it loads the followed collection, and it follows or
 * unfollows a single game by id. Loading checks the login state first. When no user is logged in
 * it answers with null and sends no request, and a failed load also yields null. Follow and
 * unfollow both go through the model's onCollect and differ only in the "1" or "2" flag. Only
 * unfollow reports its outcome back to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.GameFollowBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingFollowFModelImpl
import com.zalvatix.sports.model.inter.IGamingFollowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingFollowFPresenter
import com.zalvatix.sports.view.inter.IGamingFollowFView

class GamingFollowFPresenterImpl(context: Context, view: IGamingFollowFView)
: BasePresenter<IGamingFollowFModel, IGamingFollowFView>(context, view), IGamingFollowFPresenter {
    override fun onGetModel(): IGamingFollowFModel = GamingFollowFModelImpl(GamingService::class.java)


    override fun onGetData(isLoading: Boolean) {
        // Returning early means a logged-out user never triggers the wait dialog or a network
        // request, and the view gets the same null it would get from a failed load.
        if (!AccountUtil.isLogin(context)){
            view.onReceivedCollection(null)
            return
        }
        if (isLoading)
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetFollowCollection(object : IResponseCallback<List<GameFollowBean>, String> {
            override fun onResponse(response: List<GameFollowBean>) {
                view.onHideWait()
                view.onReceivedCollection(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
                view.onReceivedCollection(null)
            }
        })
    }

    /**
     * 关注方法
     */
    override fun onFollow(gameId: String) {
        model.onCollect(gameId, "1",
                object : IResponseCallback<String, String> {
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
     * 取关
     */
    override fun onUnFollow(gameId: String) {
        // The dialog is shown before the request so the user waits for the result. onLoadCompleted
        // then tells the view, keyed by game id, whether the unfollow succeeded.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onCollect(gameId, "2",
                object : IResponseCallback<String, String> {
            override fun onResponse(response: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, true)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onLoadCompleted(gameId, false)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
