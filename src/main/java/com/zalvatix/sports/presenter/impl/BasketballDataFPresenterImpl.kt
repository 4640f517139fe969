/*
 * Loads one game's data bean and passes it to the view. A loading wait is shown before the model
 * call and hidden in both callbacks. onLoadCompleted is the single delivery point: it gets the
 * bean on success and null on failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballDataBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballDataFModelImpl
import com.zalvatix.sports.model.inter.IBasketballDataFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballDataFPresenter
import com.zalvatix.sports.view.inter.IBasketballDataFView

class BasketballDataFPresenterImpl(context: Context, view: IBasketballDataFView) : BasePresenter<IBasketballDataFModel, IBasketballDataFView>(context, view), IBasketballDataFPresenter {
    override fun onGetModel(): IBasketballDataFModel {
        return BasketballDataFModelImpl(BasketballService::class.java)
    }

    override fun onGetData(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(gameId, object : IResponseCallback<BasketballDataBean, String> {
            // On this path the wait is hidden and onLoadCompleted runs before the failure is
            // logged. The view therefore sees the same call order as on success.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Null is how the view learns the request failed. No error text is passed to it.
                view.onLoadCompleted(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: BasketballDataBean) {
                view.onHideWait()
                view.onLoadCompleted(response)
            }
        })
    }
}
