/*
 * Presenter for a football match analysis screen. onGetAnalysisInfo shows a loading indicator and
 * asks a model built over FootballService for one game's analysis. On either outcome it ends the
 * load, hides the indicator and hands the result to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballAnalysisBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballAnalysisFModelImpl
import com.zalvatix.sports.model.inter.IFootballAnalysisFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballAnalysisFPresenter
import com.zalvatix.sports.view.inter.IFootballAnalysisFView

class FootballAnalysisFPresenterImpl(_context: Context, _view: IFootballAnalysisFView) :
        BasePresenter<IFootballAnalysisFModel, IFootballAnalysisFView>(_context, _view),
        IFootballAnalysisFPresenter{

    override fun onGetModel(): IFootballAnalysisFModel {
        return FootballAnalysisFModelImpl(FootballService::class.java)
    }

    /**
     * gameId is passed to the model as given, null included. Failure and success run the same
     * three view calls in the same order. A failure passes null to onFillAnalysisInfo, so the view
     * sees it exactly as it would a null response.
     */
    override fun onGetAnalysisInfo(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetAnalysisInfo(gameId,object :IResponseCallback<FootballAnalysisBean,String>{
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
                view.onLoadCompleted()
                view.onHideWait()
                view.onFillAnalysisInfo(null)
            }

            override fun onResponse(response: FootballAnalysisBean?) {
                view.onLoadCompleted()
                view.onHideWait()
                view.onFillAnalysisInfo(response)
            }
        })
    }
}
