/*
 * Loads three kinds of data for one football match (summary, events and an immediate index) and
 * hands each to the view. All three methods follow one pattern: they may show a loading dialog,
 * then ask the model using the game id. On either outcome they hide the dialog and pass the result
 * to the matching view setter, or null on failure. Failures are also logged through DLog. The
 * three calls do not depend on each other, so any of them can run in any order.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballShowEventBean
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballShowFModelImpl
import com.zalvatix.sports.model.inter.IFootballShowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballShowFPresenter
import com.zalvatix.sports.view.inter.IFootballShowFView

class FootballShowFPresenterImpl(context: Context, _view: IFootballShowFView)
    : BasePresenter<IFootballShowFModel, IFootballShowFView>(context, _view), IFootballShowFPresenter {
    override fun onGetModel(): IFootballShowFModel = FootballShowFModelImpl(FootballService::class.java)

    /**
     * isLoading only decides whether the wait dialog is shown; both callbacks call onHideWait
     * either way, so a refresh started with false still sends a hide to the view.
     */
    override fun onGetSummaryData(isLoading : Boolean, gameId: String?) {
        if (isLoading) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetSummaryData(gameId, object : IResponseCallback<FootballShowSummaryBean, String> {
            override fun onResponse(response: FootballShowSummaryBean) {
                view.onHideWait()
                view.onSetSummary(response)
            }
            override fun onFailure(failure: String) {
                // Passing null lets the view tell a failed load from a successful one, because
                // onResponse always delivers a non-null FootballShowSummaryBean.
                view.onSetSummary(null)
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onGetEventData(isLoading: Boolean, gameId: String?) {
        if (isLoading) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetEventData(gameId, object : IResponseCallback<FootballShowEventBean, String> {
            override fun onResponse(response: FootballShowEventBean) {
                view.onHideWait()
                view.onSetEvent(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetEvent(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

    /**
     * Uses the same show, fetch and hide sequence as the two methods above, but calls the model's
     * onGetImmediateIndexData and delivers a FootballShowImmediateIndexResponse to
     * onSetImmediateIndex.
     */
    override fun onGetImmediateIndex(isLoading: Boolean, gameId: String?) {
        if (isLoading) {
            view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        }
        model.onGetImmediateIndexData(gameId, object : IResponseCallback<FootballShowImmediateIndexResponse, String> {
            override fun onResponse(response: FootballShowImmediateIndexResponse) {
                view.onHideWait()
                view.onSetImmediateIndex(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetImmediateIndex(null)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
