/*
 * Fetches the squad data for one football match and passes it to the view, showing a loading
 * dialog while the request runs. A success hands the response to onSetSquad. A failure hides the
 * dialog, calls onSetSquad with null and logs the message through DLog.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballShowSquadResponse
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballSquadFModelImpl
import com.zalvatix.sports.model.inter.IFootballSquadFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballSquadFPresenter
import com.zalvatix.sports.view.inter.IFootballSquadFView

class FootballSquadFPresenterImpl(context: Context, view: IFootballSquadFView)
    : BasePresenter<IFootballSquadFModel, IFootballSquadFView>(context, view), IFootballSquadFPresenter {
    override fun onGetModel(): IFootballSquadFModel = FootballSquadFModelImpl(FootballService::class.java)

    override fun onGetSquadData(gameId: String?) {
        // There is no isLoading flag here, unlike the match-detail loaders: the wait dialog is
        // shown on every call, and each callback hides it before it updates the view.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetSquadData(gameId, object : IResponseCallback<FootballShowSquadResponse, String> {
            override fun onResponse(response: FootballShowSquadResponse) {
                view.onHideWait()
                view.onSetSquad(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetSquad(null)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
