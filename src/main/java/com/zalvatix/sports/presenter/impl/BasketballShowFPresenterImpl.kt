/*
 * Fetches a game's show data through a model built on BasketballService and passes it to the view,
 * hiding the wait indicator once the request ends.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballShowBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.model.impl.BasketballShowFModelImpl
import com.zalvatix.sports.model.inter.IBasketballShowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballShowFPresenter
import com.zalvatix.sports.view.inter.IBasketballShowFView

class BasketballShowFPresenterImpl(context: Context, view: IBasketballShowFView) :
    BasePresenter<IBasketballShowFModel, IBasketballShowFView>(context, view),
    IBasketballShowFPresenter {
    override fun onGetModel(): IBasketballShowFModel {
        return BasketballShowFModelImpl(BasketballService::class.java)
    }

    /**
     * Whichever callback runs hides the wait and then calls onSetData, passing null on failure.
     * The view therefore gets one onSetData per completed request and must handle a null value.
     */
    override fun onGetShowData(gameId: String?) {
        model.onGetShowData(gameId, object : IResponseCallback<BasketballShowBean, String> {
            override fun onResponse(response: BasketballShowBean?) {
                view.onHideWait()
                view.onSetData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetData(null)
                // Logging comes after the view calls, so the view is updated before anything is
                // logged.
                DLog.d("exception", failure.toString())
            }
        })
    }
}
