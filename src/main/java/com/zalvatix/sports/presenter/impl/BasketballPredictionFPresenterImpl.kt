/*
 * Loads predictions for one game, either as a first load or as a further page, and passes them to
 * the view. The more flag goes to the model unchanged. The same flag is echoed back in onSetList,
 * with the list on success or null on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballPredictionBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.impl.BasketballPredictionFModelImpl
import com.zalvatix.sports.model.inter.IBasketballPredictionFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballPredictionFPresenter
import com.zalvatix.sports.view.inter.IBasketballPredictionFView

class BasketballPredictionFPresenterImpl(
        context: Context,
        view: IBasketballPredictionFView
) : BasePresenter<IBasketballPredictionFModel, IBasketballPredictionFView>(
        context,
        view
), IBasketballPredictionFPresenter {

    /**
     * Builds the model from the BasketballService interface class.
     */
    override fun onGetModel(): IBasketballPredictionFModel =
            BasketballPredictionFModelImpl(BasketballService::class.java)

    override fun onGetData(more: Boolean, game_id: String) {
        // Only a first load (more false) shows the waiting message; further loads skip it but
        // still call onHideWait.
        if (!more) {
            view.onShowWait("请稍等...", null)
        }
        model.onGetData(more, game_id, object : IResponseCallback<List<BasketballPredictionBean>, String> {
            override fun onFailure(error: String) {
                view.onHideWait()
                view.onSetList(more, null)
                DLog.d("exception", error.toString())
            }

            override fun onResponse(response: List<BasketballPredictionBean>) {
                view.onHideWait()
                view.onSetList(more, response)
            }

        })
    }

}
