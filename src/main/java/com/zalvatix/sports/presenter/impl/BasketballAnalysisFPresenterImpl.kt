/*
 * Fetches the analysis data for one game and passes it to the view. The model is built on
 * BasketballService. onGetAnalysisInfo shows a loading wait, asks the model, then hides the wait
 * in either callback. Only after that does it fill the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballAnalysisBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballAnalysisFModelImpl
import com.zalvatix.sports.model.inter.IBasketballAnalysisFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballAnalysisFPresenter
import com.zalvatix.sports.view.inter.IBasketballAnalysisFView

class BasketballAnalysisFPresenterImpl(context: Context, view: IBasketballAnalysisFView) : BasePresenter<IBasketballAnalysisFModel, IBasketballAnalysisFView>(context, view), IBasketballAnalysisFPresenter {
    override fun onGetModel(): IBasketballAnalysisFModel {
        // The model gets the service interface's Class object, not an instance of the service.
        return BasketballAnalysisFModelImpl(BasketballService::class.java)
    }

    override fun onGetAnalysisInfo(gameId: String?) {
        // The wait text comes from the view's own context, not from the presenter's context field.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetAnalysisInfo(gameId, object : IResponseCallback<BasketballAnalysisBean, String> {
            // The failure text goes only to the debug log under the tag "exception". The view is
            // not shown it.
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onHideWait()
                // Null still reaches onFillAnalysisInfo, so the view is told to fill on failure as
                // well as on success.
                view.onFillAnalysisInfo(null)
            }

            override fun onResponse(response: BasketballAnalysisBean) {
                view.onHideWait()
                view.onFillAnalysisInfo(response)
            }
        })
    }
}
