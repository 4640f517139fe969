/*
 * Loads a game's squad data and shows it in the view, wrapping the request in a loading indicator.
 * The view is given null when the request fails.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballSquadBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballSquadFModelImpl
import com.zalvatix.sports.model.inter.IBasketballSquadFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballSquadFPresenter
import com.zalvatix.sports.view.inter.IBasketballSquadFView

class BasketballSquadFPresenterImpl(context: Context, view: IBasketballSquadFView) :
    BasePresenter<IBasketballSquadFModel, IBasketballSquadFView>(context, view),
    IBasketballSquadFPresenter {
    override fun onGetModel(): IBasketballSquadFModel {
        return BasketballSquadFModelImpl(BasketballService::class.java)
    }

    override fun onGetSquadData(gameId: String?) {
        // The loading text is read through the view's own context. That context must not be null
        // here, or the !! throws before any request is sent.
        view.onShowWait(view.onGetContext()!!.getString(R.string.loading), null)
        model.onGetData(gameId, object : IResponseCallback<BasketballSquadBean, String> {

            override fun onResponse(response: BasketballSquadBean?) {
                view.onHideWait()
                view.onSetSquadData(response)
            }

            // A failure still ends with onSetSquadData, passing null, so the view gets the same
            // two calls in the same order as on success.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetSquadData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
