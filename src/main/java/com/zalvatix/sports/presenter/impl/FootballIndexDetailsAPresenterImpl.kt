/*
 * Fetches detail data for one game and one company and routes it to two view callbacks.
 * onGetASDetails delivers a single FootballIndexDetailsBean to onLoadDetailsAsiaAndSize, and
 * onGetEDetails delivers a mutable list of FootballIndexEDetailsBean to onLoadDetailsEurope. Each
 * request shows a wait indicator first and hides it in both callbacks. Unlike the other presenters
 * in this package, a failure only hides the wait and logs, so the view keeps whatever it last
 * displayed.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballIndexDetailsAModelImpl
import com.zalvatix.sports.model.inter.IFootballIndexDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballIndexDetailsAPresenter
import com.zalvatix.sports.view.inter.IFootballIndexDetailsAView

class FootballIndexDetailsAPresenterImpl(context: Context, view: IFootballIndexDetailsAView)
    : BasePresenter<IFootballIndexDetailsAModel, IFootballIndexDetailsAView>(context, view),IFootballIndexDetailsAPresenter {

    override fun onGetModel(): IFootballIndexDetailsAModel {
        return FootballIndexDetailsAModelImpl(FootballService::class.java)
    }

    /**
     * gameId, companyId and type go to the model unchanged, with no null checks here.
     */
    override fun onGetASDetails(gameId: String?, companyId: String?, type: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetASDetails(gameId,companyId,type,object : IResponseCallback<FootballIndexDetailsBean, String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // No view setter runs on failure, so no null reaches onLoadDetailsAsiaAndSize from
                // this path; a null response can still arrive through onResponse.
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: FootballIndexDetailsBean?) {
                view.onHideWait()
                view.onLoadDetailsAsiaAndSize(response)
            }

        })
    }

    /**
     * Takes no type; the view learns which request finished only from which callback fires.
     */
    override fun onGetEDetails(gameId: String?, companyId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading),null)
        model.onGetEDetails(gameId,companyId,object : IResponseCallback<MutableList<FootballIndexEDetailsBean>, String>{
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: MutableList<FootballIndexEDetailsBean>?) {
                view.onHideWait()
                view.onLoadDetailsEurope(response)
            }
        })
    }

}
