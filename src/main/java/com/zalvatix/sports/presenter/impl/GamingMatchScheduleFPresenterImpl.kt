/*
 * Loads the schedule list for a date and sends follow or unfollow requests for a game, reporting
 * each outcome to the view. Unlike the other list loaders, it never gives the view a null list: a
 * failure or a null response both become an empty LinkedList. Follow and unfollow use the same
 * onCollect call and differ only in the action string and the number passed back to
 * onLoadCompleted.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.GameMatchScheduleBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingMatchScheduleFModelImpl
import com.zalvatix.sports.model.inter.IGamingMatchScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingMatchScheduleFPresenter
import com.zalvatix.sports.view.inter.IGamingMatchScheduleFView

import java.util.LinkedList

class GamingMatchScheduleFPresenterImpl(
    context: Context,
    view: IGamingMatchScheduleFView
) : BasePresenter<IGamingMatchScheduleFModel, IGamingMatchScheduleFView>(context, view),
    IGamingMatchScheduleFPresenter {
    override fun onGetModel(): IGamingMatchScheduleFModel {
        return GamingMatchScheduleFModelImpl(GamingService::class.java)
    }

    /**
     * When isLoading is false the request runs without a dialog, but onHideWait is still called
     * when it completes.
     */
    override fun onGetData(date: String, isLoading: Boolean) {
        if (isLoading) {
            view.onShowWait(context.getString(R.string.loading), null)
        }
        model.onGetCollection(date, object : IResponseCallback<List<GameMatchScheduleBean>, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                // The view gets an empty list rather than null, so a failed load looks the same to
                // it as a date with no entries.
                view.onGetScheduleCollection(LinkedList())
                DLog.d("exception", failure.toString())
            }

            // The response is declared nullable here. A null body is replaced by an empty
            // LinkedList, while a list of three entries is passed on as it is.
            override fun onResponse(response: List<GameMatchScheduleBean>?) {
                view.onHideWait()
                view.onGetScheduleCollection(response ?: LinkedList())
            }

        })
    }

    override fun onFollow(gameId: String) {
        view.onShowWait(context.getString(R.string.loading), null)
        // onFollow sends "1" to onCollect and reports 0 plus the success flag. For example, a
        // failed follow of game "42" calls onLoadCompleted("42", 0, false).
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
        // onUnFollow sends "2" and reports 1, so a successful unfollow of "42" calls
        // onLoadCompleted("42", 1, true).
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
