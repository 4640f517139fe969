/*
 * Gives the finished-match screen its list of selectable week dates and the finished matches for
 * one date, using a model built from the football service class. The dates come from a local week
 * helper and need no network call. The match data comes back through a callback that passes the
 * list to the view, or null on failure, and then hides the wait indicator.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.model.impl.MatchEndFModelImpl
import com.zalvatix.sports.model.inter.IMatchEndFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMatchEndFPresenter
import com.zalvatix.sports.view.inter.IMatchEndFView

class MatchEndFPresenterImpl(context: Context, view: IMatchEndFView)
    : BasePresenter<IMatchEndFModel, IMatchEndFView>(context, view), IMatchEndFPresenter {

    override fun onGetModel(): IMatchEndFModel {
        return MatchEndFModelImpl(FootballService::class.java)
    }

    override fun onGetDateClasses() {
        // This runs synchronously: the view receives the dates during this call.
        view.onReceivedDate(CUtils.WeekUtil.getWeekDay())
    }

    /**
     * No wait dialog is shown here, yet both outcomes call onHideWait after delivering the list.
     * Only the date is sent to the model.
     */
    override fun onGetData(date: String, isPre: Boolean) {
        model.onGetCollection(
                date, object : IResponseCallback<List<MatchEndBean>, String> {
            override fun onFailure(failure: String?) {
                view.onReceivedCollection(null)

                DLog.d("exception", failure.toString())

                view.onHideWait()
            }

            override fun onResponse(response: List<MatchEndBean>?) {
                view.onReceivedCollection(response)
                view.onHideWait()
            }

        })
    }
}
