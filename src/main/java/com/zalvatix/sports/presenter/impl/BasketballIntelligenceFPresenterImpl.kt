/*
 * Loads intelligence data for one game and passes it to the view, with a loading message around
 * the request. onGetIntelligenceData shows the wait and calls the model's onGetData. Each callback
 * hides the wait, then hands the view a BasketballIntelligenceBean on success or null on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballIntelligenceFModelImpl
import com.zalvatix.sports.model.inter.IBasketballIntelligenceFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballIntelligenceFPresenter
import com.zalvatix.sports.view.inter.IBasketballIntelligenceFView

class BasketballIntelligenceFPresenterImpl(
        context: Context,
       view: IBasketballIntelligenceFView
) : BasePresenter<IBasketballIntelligenceFModel, IBasketballIntelligenceFView>(
        context,
        view
), IBasketballIntelligenceFPresenter {

    /**
     * Supplies the model used for the request, built from the BasketballService interface class.
     */
    override fun onGetModel(): IBasketballIntelligenceFModel =
            BasketballIntelligenceFModelImpl(BasketballService::class.java);

    override fun onGetIntelligenceData(gameId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null);
        model.onGetData(gameId, object : IResponseCallback<BasketballIntelligenceBean, String> {

            override fun onFailure(error: String) {
                view.onHideWait();
                // Null marks a failed load for the view; the error is only written to the debug
                // log.
                view.onSetIntelligenceData(null);
                DLog.d("exception", error.toString());
            }

            override fun onResponse(response: BasketballIntelligenceBean) {
                view.onHideWait();
                view.onSetIntelligenceData(response);
            }

        })
    }

}
