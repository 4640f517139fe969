/*
 * Presenter for the football schedule: it loads a date's matches and follows or unfollows one game
 * through the model's collection calls, showing the loading text while a request runs. The view
 * always gets a non-null list. Follow results come back as an update for that gameId with a
 * success flag.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballScheduleFModelImpl
import com.zalvatix.sports.model.inter.IFootballScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballScheduleFPresenter
import com.zalvatix.sports.view.inter.IFootballScheduleFView

import java.util.LinkedList

/**
 * 竞足赛程
 */
class FootballScheduleFPresenterImpl(context: Context, viewFootball: IFootballScheduleFView) :
            BasePresenter<IFootballScheduleFModel, IFootballScheduleFView>(context, viewFootball),
            IFootballScheduleFPresenter {
    override fun onGetModel(): IFootballScheduleFModel = FootballScheduleFModelImpl(
            FootballService::class.java)


    override fun onGetData(date: String, isLoading: Boolean) {
        // With isLoading false a refresh runs without the wait dialog, but it is hidden in either
        // outcome.
        if (isLoading){
            view?.onShowWait(context.getString(R.string.loading),null)
        }
        model?.onGetCollection(date, object : IResponseCallback<MutableList<ScheduleBean>, String> {
            override fun onResponse(response: MutableList<ScheduleBean>?) {
                view?.onHideWait()
                // A null or failed result becomes an empty LinkedList, so the view never handles
                // null.
                view?.onReceivedCollection(response ?: LinkedList())
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                view?.onReceivedCollection(LinkedList())
                DLog.d("exception", failure.toString())
            }

        })
    }

    override fun onFollow(gameId: String) {
        view?.onShowWait(context.getString(R.string.loading),null)
        // Follow sends action "1" to onCollect and reports with view code 0; unfollow uses "2" and
        // 1. Any response, null included, counts as success, and only onFailure reports false.
        model?.onCollect(gameId, "1", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view?.onHideWait()
                view?.onUpdateItem(gameId,0, true)
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                view?.onUpdateItem(gameId,0, false)
                DLog.d("exception", failure.toString())
            }

        })
    }

    override fun onUnFollow(gameId: String) {
        view?.onShowWait(context.getString(R.string.loading),null)
        // Same as onFollow with the other action and view codes; keep both pairs in step when
        // changing either.
        model?.onCollect(gameId, "2", object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view?.onHideWait()
                view?.onUpdateItem(gameId,1, true)
            }

            override fun onFailure(failure: String?) {
                view?.onHideWait()
                view?.onUpdateItem(gameId,1, false)
                DLog.d("exception", failure.toString())
            }

        })
    }

}
