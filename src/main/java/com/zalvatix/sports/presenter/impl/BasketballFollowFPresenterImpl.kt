/*
 * Manages the signed-in user's followed basketball games. onGetData loads the followed collection.
 * onFollow and onUnFollow send a collect request for one game id. Each request ends by hiding the
 * wait and calling onLoadCompleted, on success and on failure. The collection load always ends in
 * onReceivedCollection. The follow and unfollow methods differ only in the action code they send.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballFollowResponse
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballFollowFModelImpl
import com.zalvatix.sports.model.inter.IBasketballFollowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballFollowFPresenter
import com.zalvatix.sports.view.inter.IBasketballFollowFView

class BasketballFollowFPresenterImpl(context: Context, view: IBasketballFollowFView) : BasePresenter<IBasketballFollowFModel, IBasketballFollowFView>(context, view), IBasketballFollowFPresenter {
    override fun onGetModel(): IBasketballFollowFModel {
        return BasketballFollowFModelImpl(BasketballService::class.java)
    }

    override fun onGetData(hideLoad: Boolean) {
        // When no user is logged in, no request is made and no wait is shown. The view gets a null
        // collection straight away, the same value it gets when a request fails.
        if (!AccountUtil.isLogin(context)) {
            view.onReceivedCollection(null)
            return
        }
        // The wait appears only when the view allows loading display and the caller did not pass
        // hideLoad. For example, isShowLoad true with hideLoad true skips the wait, but the
        // request still runs.
        if (view.isShowLoad()) {
            if (!hideLoad)
                view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetFollowCollection(object : IResponseCallback<List<BasketballFollowResponse>, String> {

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // onLoadCompleted runs on both paths, so the view's loading state is ended even
                // when the request fails.
                view.onLoadCompleted()
                DLog.d("exception", failure.toString())
                // Null is passed so the view can treat a failed load the same as a signed-out
                // user.
                view.onReceivedCollection(null)
            }

            override fun onResponse(response: List<BasketballFollowResponse>) {
                view.onHideWait()
                view.onLoadCompleted()
                view.onReceivedCollection(response)
            }
        })
    }

    /**
     * No login check is made here, unlike onGetData.
     */
    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // "1" marks the game as followed
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onLoadCompleted()
                // Only the game id captured by this call is refreshed, and only on success. After
                // a failure the item keeps its previous state.
                view.onUpdateItem(gameId)
            }
        })
    }

    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // "2" removes the game from the followed list
        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onLoadCompleted()
                view.onUpdateItem(gameId)
            }
        })
    }
}
