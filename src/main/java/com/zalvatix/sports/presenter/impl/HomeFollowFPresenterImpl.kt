/*
 * Shows the games the user follows and sends follow and unfollow requests, connecting a view to a
 * model built from the football service class. Each public method calls one model method and
 * passes an anonymous callback. On either outcome, the callback hides the wait indicator, ends
 * loading on the view and then returns a result to the view. Failures are logged. A failed
 * collection load reaches the view as null, while a failed follow or unfollow returns nothing to
 * the view. onGetModel supplies the model that the other methods reach through model.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballFollowGroup
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.HomeFollowFModelImpl
import com.zalvatix.sports.model.inter.IHomeFollowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IHomeFollowFPresenter
import com.zalvatix.sports.view.inter.IHomeFollowFView

class HomeFollowFPresenterImpl(context: Context, view: IHomeFollowFView)
    : BasePresenter<IHomeFollowFModel, IHomeFollowFView>(context, view), IHomeFollowFPresenter {
    override fun onGetModel(): IHomeFollowFModel {
        return HomeFollowFModelImpl(FootballService::class.java)
    }

    /**
     * No wait dialog is shown before this request, but both outcomes still call onHideWait and
     * onLoadCompleted, so any wait or loading state the view holds is closed.
     */
    override fun onGetData(more: Boolean) {
        model.onGetFollowCollection(object : IResponseCallback<List<FootballFollowGroup>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                DLog.d("exception", failure.toString())

                // Failure arrives as null, and a successful response may also be null, so the view
                // must accept null from both paths.
                view.onReceivedCollection(null)
            }

            override fun onResponse(response: List<FootballFollowGroup>?) {
                view.onHideWait()
                view.onLoadCompleted()

                view.onReceivedCollection(response)
            }

        })
    }

    /**
     * Shows a blocking wait dialog, then asks the model to collect the game with the code "1".
     * onUnFollow sends "2" to the same model method.
     */
    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)

        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                // The view is not asked to update the item, so it keeps showing its previous
                // follow state.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onLoadCompleted()

                // Only the game id is passed back, and the response body is ignored; the view must
                // work out the item's new state itself.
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
