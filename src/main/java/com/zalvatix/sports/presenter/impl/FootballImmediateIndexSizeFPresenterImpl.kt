/*
 * Loads one list of ImmediateIndexSizeBean items for a game and hands it to the view, with a
 * loading indicator around the request. onGetSizeData shows the wait, asks the model, and the
 * callback hides the wait and passes the list to onSetSizeData, or null on failure, so the view
 * must accept null as a load that ended without data.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateIndexSizeFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateIndexSizeFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexSizeFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexSizeFView

class FootballImmediateIndexSizeFPresenterImpl(context: Context, view: IFootballImmediateIndexSizeFView)
    : BasePresenter<IFootballImmediateIndexSizeFModel, IFootballImmediateIndexSizeFView>(context, view),IFootballImmediateIndexSizeFPresenter {

    override fun onGetModel(): IFootballImmediateIndexSizeFModel {
        // Each call builds a new model around the FootballService class.
        return FootballImmediateIndexSizeFModelImpl(FootballService::class.java)
    }

    override fun onGetSizeData(gameId: String?, isHalf: String?) {
        // The loading text comes from the presenter's own context here, not from
        // view.onGetContext() as in the sibling presenters.
        view.onShowWait(context.getString(R.string.loading),null)
        model.onGetSizeData(gameId,isHalf,object : IResponseCallback<List<ImmediateIndexSizeBean>,String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetSizeData(null)
                // failure is nullable, and toString on null yields the text "null", so the log
                // line is still written.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ImmediateIndexSizeBean>?) {
                view.onHideWait()
                view.onSetSizeData(response)
            }

        })
    }


}
