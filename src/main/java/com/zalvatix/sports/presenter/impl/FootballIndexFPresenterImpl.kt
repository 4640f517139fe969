/*
 * Drives four odds panels for one game (Asia, Europe, size and Betfair), each through a matching
 * model call and view setter. Every method can show a wait indicator, then its callback hides the
 * wait and passes the response to the setter, or null on failure, so each setter must treat null
 * as a failed load. The Asia and size requests share the FootballIndexAsiaBean response type and
 * differ in the fixed second argument sent to the model. Nothing here orders or cancels the
 * requests relative to each other.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballIndexFModelImpl
import com.zalvatix.sports.model.inter.IFootballIndexFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballIndexFPresenter
import com.zalvatix.sports.view.inter.IFootballIndexFView

class FootballIndexFPresenterImpl(_context: Context, _view: IFootballIndexFView) : BasePresenter<IFootballIndexFModel, IFootballIndexFView>(_context, _view),IFootballIndexFPresenter {

    override fun onGetModel(): IFootballIndexFModel {
        return FootballIndexFModelImpl(FootballService::class.java)
    }

    /**
     * When isLoading is false, a refresh runs without the wait indicator, yet onHideWait is still
     * called in both callbacks.
     */
    override fun onGetAsiaData(gameId: String?, type: String?, isLoading: Boolean) {
        if(isLoading){
            view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        }
        // The model receives the constant "1" here, while onGetSizeData sends "2" to its own model
        // call.
        model.onGetAsiaData(gameId,"1",object : IResponseCallback<FootballIndexAsiaBean,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
                // Failure logs before clearing the panel, the reverse of the other three methods,
                // but the view sees the same calls.
                view.onSetAsiaData(null)
            }

            override fun onResponse(response: FootballIndexAsiaBean?) {
                view.onHideWait()
                view.onSetAsiaData(response)
            }

        })
    }

    override fun onGetEuropeData(gameId: String?, isLoading: Boolean) {
        if(isLoading){
            view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        }
        model.onGetEuropeData(gameId,object : IResponseCallback<FootballIndexEuropeBean,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetEuropeData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIndexEuropeBean?) {
                view.onHideWait()
                view.onSetEuropeData(response)
            }

        })
    }

    override fun onGetSizeData(gameId: String?, type: String?, isLoading: Boolean) {
        if(isLoading){
            view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        }
        // The result is parsed into FootballIndexAsiaBean, the same type as the Asia call, so
        // onSetSizeData receives that type.
        model.onGetSizeData(gameId,"2",object : IResponseCallback<FootballIndexAsiaBean,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetSizeData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIndexAsiaBean?) {
                view.onHideWait()
                view.onSetSizeData(response)
            }

        })
    }

    override fun onGetBetfairData(gameId: String?, isLoading: Boolean) {
        if(isLoading){
            view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        }
        // Betfair has its own response type and takes nothing beyond gameId.
        model.onGetBetfairData(gameId,object : IResponseCallback<FootballIndexBetfairBean,String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetBetfairData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIndexBetfairBean?) {
                view.onHideWait()
                view.onSetBetfairData(response)
            }

        })
    }

}
