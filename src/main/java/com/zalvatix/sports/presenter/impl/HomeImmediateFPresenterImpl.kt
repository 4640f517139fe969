/*
 * Drives the live-match screen: it loads the match list and the ad banners, and it sends follow
 * and unfollow requests through a model built from the football service class. Each call passes an
 * anonymous callback to the model. The list, follow and unfollow callbacks hide the wait indicator
 * and end loading on either outcome. The banner callbacks only fill the banner area. The isFilter
 * flag given to onGet decides whether a wait dialog is shown, and it is also handed to onSetList
 * with the result.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.HomeImmediateFModelImpl
import com.zalvatix.sports.model.inter.IHomeImmediateFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomeImmediateFPresenter
import com.zalvatix.sports.view.inter.IHomeImmediateFView

import java.util.ArrayList

class HomeImmediateFPresenterImpl(context: Context, view: IHomeImmediateFView)
    : BasePresenter<IHomeImmediateFModel, IHomeImmediateFView>(context, view), IHomeImmediateFPresenter {
    override fun onGetModel(): IHomeImmediateFModel {
        return HomeImmediateFModelImpl(FootballService::class.java)
    }

    /**
     * If isFilter is true, a blocking wait dialog is shown first; if false, the list loads
     * quietly. onHideWait is called on return in both cases.
     */
    override fun onGet(isFilter: Boolean) {
        if (isFilter) {
            view.onShowWait(context.getString(R.string.loading), null)
        }

        // The callback captures isFilter, so the value passed to onSetList is the one given to
        // this call, even if another onGet starts before the response arrives.
        model.onGetData(object : IResponseCallback<ArrayList<FootballImmediateItemBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()

                // Failure replaces the list with an empty one and, like onResponse, ends loading.
                view.onSetList(isFilter, emptyList())
                view.onLoadCompleted()

                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: ArrayList<FootballImmediateItemBean>?) {
                view.onHideWait()

                // A null response skips onSetList, so the view keeps its current list but still
                // gets onLoadCompleted. A failure, by contrast, replaces the list with an empty
                // one.
                response?.let {
                    // toList copies the ArrayList into a new read-only List before it reaches the
                    // view.
                    view.onSetList(isFilter, it.toList())
                }

                view.onLoadCompleted()
            }

        })
    }

    /**
     * Banners load without a wait dialog or loading state. Both a failure and a null response end
     * up as null in onFillAdBanner.
     */
    override fun onGetAdBanner() {
        model.onGetAdBanners(object : IResponseCallback<List<FootballBannerResponse>, String> {
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())

                view.onFillAdBanner(null)
            }

            override fun onResponse(response: List<FootballBannerResponse>?) {
                view.onFillAdBanner(response)
            }

        })
    }

    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)

        // The code "1" asks the model to collect the game, while onUnFollow sends "2" through the
        // same callback shape.
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                // On failure the view item is not updated, so it keeps its previous follow state.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onLoadCompleted()

                // The view is told only the game id, after the wait and loading states are closed.
                view.onUpdateItem(gameId)
            }

        })
    }

    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)

        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onLoadCompleted()

                view.onUpdateItem(gameId)
            }

        })
    }
}
