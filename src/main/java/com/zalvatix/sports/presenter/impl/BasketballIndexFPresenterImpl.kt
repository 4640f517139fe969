/*
 * Fetches three kinds of basketball index data for one game and hands each to the view. Each
 * public method shows a loading message and then asks the model. Both callbacks hide the wait
 * before passing the result on, so every request clears the loading state whether it succeeds or
 * fails. Asia and size data share the model's onGetSizeData call and differ only in the selector
 * string. Europe data has its own model call.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballIndexFModelImpl
import com.zalvatix.sports.model.inter.IBasketballIndexFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballIndexFPresenter
import com.zalvatix.sports.view.inter.IBasketballIndexFView

class BasketballIndexFPresenterImpl(
        context: Context,
        view: IBasketballIndexFView
) : BasePresenter<IBasketballIndexFModel, IBasketballIndexFView>(
        context,
        view
), IBasketballIndexFPresenter {


    /**
     * Builds the model that this presenter's requests go through, handing it the BasketballService
     * interface class.
     */
    override fun onGetModel(): IBasketballIndexFModel =
            BasketballIndexFModelImpl(BasketballService::class.java);


    /**
     * Shows loading, then requests the Asia set for gameId; the view gets the bean on success or
     * null on failure.
     */
    override fun onGetAsiaData(gameId: String, type: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null);
        // Asia data comes from the same model call as size data, selected by type "1"
        model.onGetSizeData(gameId, "1", object : IResponseCallback<BasketballIndexAsiaBean, String> {
            override fun onFailure(error: String) {
                view.onHideWait();
                // Null tells the view the Asia request failed; the error text only goes to the
                // debug log under the tag exception.
                view.onSetAsiaData(null);
                DLog.d("exception", error.toString());
            }

            override fun onResponse(response: BasketballIndexAsiaBean) {
                view.onHideWait();
                view.onSetAsiaData(response)
            }

        });
    }

    /**
     * Same flow as the Asia request, but through the model's own Europe call, and it delivers a
     * BasketballIndexEuropeBean.
     */
    override fun onGetEuropeData(gameId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null);
        model.onGetEuropeData(gameId, object : IResponseCallback<BasketballIndexEuropeBean, String> {
            override fun onFailure(error: String) {
                view.onHideWait();
                view.onSetEuropeData(null);
                DLog.d("exception", error.toString());
            }

            override fun onResponse(response: BasketballIndexEuropeBean) {
                view.onHideWait();
                view.onSetEuropeData(response)
            }

        });
    }

    override fun onGetSizeData(gameId: String, type: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null);
        // Selector "2" picks the size set from the call that returns Asia data for "1", so both
        // arrive as BasketballIndexAsiaBean.
        model.onGetSizeData(gameId, "2", object : IResponseCallback<BasketballIndexAsiaBean, String> {
            override fun onFailure(error: String) {
                view.onHideWait();
                view.onSetSizeData(null);
                DLog.d("exception", error.toString());
            }

            override fun onResponse(response: BasketballIndexAsiaBean) {
                view.onHideWait();
                view.onSetSizeData(response)
            }

        })
    }
}
