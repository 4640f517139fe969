/*
 * Loads two forms of intelligence data for a game: a FootballIntelligenceResponse through
 * onGetIntelligenceData and a FootballIntelligenceSoleResponse through onGetIntelligenceSoleData.
 * Both follow the same path. They show the wait indicator with the view's loading text, ask the
 * model, then in either callback hide the wait and hand the result to the matching view setter,
 * passing null when the request fails. Nothing here orders the two requests relative to each
 * other.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballIntelligenceFModelImpl
import com.zalvatix.sports.model.inter.IFootballIntelligenceFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballIntelligenceFPresenter
import com.zalvatix.sports.view.inter.IFootballIntelligenceFView

class FootballIntelligenceFPresenterImpl(context: Context, view: IFootballIntelligenceFView)
    : BasePresenter<IFootballIntelligenceFModel, IFootballIntelligenceFView>(context, view),IFootballIntelligenceFPresenter {

    override fun onGetModel(): IFootballIntelligenceFModel {
        return FootballIntelligenceFModelImpl(FootballService::class.java)
    }

    /**
     * Each call starts a new request, and nothing here cancels or guards against an earlier one
     * still in flight.
     */
    override fun onGetIntelligenceData(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetIntelligenceData(gameId,object : IResponseCallback<FootballIntelligenceResponse,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetIntelligenceData(null)
                // failure may be null, in which case the log records the text "null".
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIntelligenceResponse?) {
                view.onHideWait()
                view.onSetIntelligenceData(response)
            }

        })
    }

    override fun onGetIntelligenceSoleData(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetIntelligenceSoleData(gameId,object : IResponseCallback<FootballIntelligenceSoleResponse,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Passing null, rather than skipping the setter, tells the view that this load
                // ended without data.
                view.onSetIntelligenceSoleData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIntelligenceSoleResponse?) {
                view.onHideWait()
                view.onSetIntelligenceSoleData(response)
            }

        })
    }

}
