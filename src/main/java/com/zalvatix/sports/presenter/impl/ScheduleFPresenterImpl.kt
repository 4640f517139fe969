/*
 * Drives the schedule screen: it loads the schedule for one date and sends follow or unfollow
 * requests for a game, each through a model built from the football service class with an
 * anonymous callback. Every request first shows a wait dialog, and every callback hides it. The
 * schedule path never hands the view null, because failures and null responses both become an
 * empty LinkedList. Follow and unfollow also end loading on the view, and on success they ask the
 * view to refresh the item for that game id.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.ScheduleFModelImpl
import com.zalvatix.sports.model.inter.IScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IScheduleFPresenter
import com.zalvatix.sports.view.inter.IScheduleFView

import java.util.LinkedList

class ScheduleFPresenterImpl(context: Context, view: IScheduleFView)
    : BasePresenter<IScheduleFModel, IScheduleFView>(context, view), IScheduleFPresenter {

    override fun onGetModel(): IScheduleFModel {
        return ScheduleFModelImpl(FootballService::class.java)
    }

    override fun onGetData(date: String) {
        // Unlike the follow callbacks, the schedule callbacks never call onLoadCompleted.
        view.onShowWait(context.getString(R.string.loading), null)

        model.onGetCollection(date, object : IResponseCallback<List<ScheduleBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // An empty list lets the view clear its rows without a null check; the failure
                // text is only logged.
                view.onReceivedCollection(LinkedList())
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ScheduleBean>?) {
                view.onHideWait()
                // A null response is treated like a failure, so the view receives an empty list.
                view.onReceivedCollection(response ?: LinkedList())
            }

        })
    }

    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)

        // The code "1" is sent for follow, while onUnFollow sends "2" to the same model method.
        model.onCollect(gameId, "1", object : IResponseCallback<String, String> {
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

    override fun onUnFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)

        model.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onLoadCompleted()
                // On failure the item is not updated, so its follow state on screen stays as it
                // was.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: String?) {
                view.onHideWait()
                view.onLoadCompleted()

                // Only the game id reaches the view, and the response body is ignored.
                view.onUpdateItem(gameId)
            }

        })
    }
}
