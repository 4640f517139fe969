/*
 * Serves the live game list screen. It loads the list of game beans and a separate list of ad
 * banners, and follows or unfollows single games. The list request uses the view's isShowLoad gate
 * and always delivers to onSetList, with null on failure. Banner loading runs without a wait.
 * Follow and unfollow show a wait and refresh only the affected item.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballBannerResponse
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballImmediateFModelImpl
import com.zalvatix.sports.model.inter.IBasketballImmediateFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballImmediateFPresenter
import com.zalvatix.sports.view.inter.IBasketballImmediateFView

class BasketballImmediateFPresenterImpl(context: Context, view: IBasketballImmediateFView) : BasePresenter<IBasketballImmediateFModel, IBasketballImmediateFView>(context, view), IBasketballImmediateFPresenter {
    override fun onGetModel(): IBasketballImmediateFModel {
        return BasketballImmediateFModelImpl(BasketballService::class.java)
    }

    override fun onGet() {
        // When the view reports isShowLoad as false, the request runs with no wait shown.
        // onHideWait is still called in both callbacks.
        if (view.isShowLoad()) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetData(object : IResponseCallback<List<BasketballImmediateBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                // A failed load passes null to the view, so its list code must accept null as well
                // as a list.
                view.onSetList(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<BasketballImmediateBean>) {
                view.onHideWait()
                view.onLoadCompleted()
                view.onSetList(response)
            }
        })
    }

    override fun onGetAdBanner() {
        // Banner loading shows no wait and does not call onLoadCompleted. It can run alongside
        // onGet without changing the loading state.
        model.onGetAdBanners(object : IResponseCallback<List<BasketballBannerResponse>, String> {
            override fun onFailure(failure: String?) {
                // Null signals the failure, so the view may hide or clear its banner area.
                view.onFillAdBanner(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<BasketballBannerResponse>) {
                view.onFillAdBanner(response)
            }
        })
    }

    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // "1" marks the game as followed
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                // The item is refreshed by the gameId this method received. A failure leaves it
                // untouched.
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
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onUpdateItem(gameId)
            }
        })
    }

}
