/*
 * Loads the handicap odds for one match. onGetLetData shows a wait indicator and forwards gameId
 * and isHalf to the model as given. Each callback hides the indicator before handing the result to
 * the view. A failure gives the view null and writes the message to the debug log under the
 * "exception" tag.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballImmediateIndexLetBallFModelImpl
import com.zalvatix.sports.model.inter.IFootballImmediateIndexLetBallFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexLetBallFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexLetBallFView

/**
 * 即时指数-让球盘
 */
class FootballImmediateIndexLetBallFPresenterImpl(context: Context, view: IFootballImmediateIndexLetBallFView) :
    BasePresenter<IFootballImmediateIndexLetBallFModel, IFootballImmediateIndexLetBallFView>(context, view),
    IFootballImmediateIndexLetBallFPresenter {
    override fun onGetModel(): IFootballImmediateIndexLetBallFModel =
        FootballImmediateIndexLetBallFModelImpl(FootballService::class.java)

    /**
     * 让球盘
     */
    override fun onGetLetData(gameId: String, isHalf: String) {
        // The indicator is shown on every call, so a repeated tap shows it again for each request.
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetLetData(gameId, isHalf, object : IResponseCallback<List<ImmediateIndexLetBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A failure and a null success response both reach onSetLetData as null, and the
                // view cannot tell them apart.
                view.onSetLetData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ImmediateIndexLetBean>?) {
                view.onHideWait()
                view.onSetLetData(response)
            }
        })
    }
}
