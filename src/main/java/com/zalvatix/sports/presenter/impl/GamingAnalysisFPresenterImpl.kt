/*
 * Requests gaming analysis data for a game id and passes it to the view, with a loading dialog
 * shown during the request. Both outcomes hide the dialog first and then call onSetAnalysisData.
 * It gets the bean on success and null on failure, and the failure message also goes to DLog.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.GamingAnalysisBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingAnalysisFModelImpl
import com.zalvatix.sports.model.inter.IGamingAnalysisFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingAnalysisFPresenter
import com.zalvatix.sports.view.inter.IGamingAnalysisFView

class GamingAnalysisFPresenterImpl(context: Context, view: IGamingAnalysisFView)
: BasePresenter<IGamingAnalysisFModel, IGamingAnalysisFView>(context, view), IGamingAnalysisFPresenter {
    /**
     * The model is given the GamingService class object rather than FootballService.
     */
    override fun onGetModel(): IGamingAnalysisFModel = GamingAnalysisFModelImpl(GamingService::class.java)

    /**
     * gameId is nullable and is forwarded unchanged to the model.
     */
    override fun onGetAnalysisData(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetAnalysisData(gameId, object : IResponseCallback<GamingAnalysisBean,String>{
            override fun onResponse(response: GamingAnalysisBean) {
                view.onHideWait()
                view.onSetAnalysisData(response)
            }
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetAnalysisData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
