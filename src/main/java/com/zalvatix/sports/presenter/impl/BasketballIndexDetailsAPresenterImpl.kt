/*
 * Loads odds detail data for one game from one company. onGetASDetails takes a type argument and
 * delivers one bean to onLoadDetailsAsiaAndSize. onGetEDetails delivers a list of beans to
 * onLoadDetailsEurope. Both hide the wait on success and failure. On failure neither sends data to
 * the view, so its current content stays.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean
import com.zalvatix.common.network.services.BasketballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.BasketballIndexDetailsAModelImpl
import com.zalvatix.sports.model.inter.IBasketballIndexDetailsAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IBasketballIndexDetailsAPresenter
import com.zalvatix.sports.view.inter.IBasketballIndexDetailsAView

class BasketballIndexDetailsAPresenterImpl(context: Context, view: IBasketballIndexDetailsAView) : BasePresenter<IBasketballIndexDetailsAModel, IBasketballIndexDetailsAView>(context, view), IBasketballIndexDetailsAPresenter {
    override fun onGetModel(): IBasketballIndexDetailsAModel {
        return BasketballIndexDetailsAModelImpl(BasketballService::class.java)
    }

    /**
     * All three arguments go to the model unchanged, and each may be null.
     */
    override fun onGetASDetails(gameId: String?, companyId: String?, type: String?) {
        // This method shows no wait itself, yet both callbacks call onHideWait.
        model.onGetASDetails(gameId, companyId, type, object : IResponseCallback<BasketballIndexDetailsBean, String> {
            // After the wait is hidden, only the log records the error. No callback tells the
            // view.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: BasketballIndexDetailsBean) {
                view.onHideWait()
                view.onLoadDetailsAsiaAndSize(response)
            }
        })
    }

    override fun onGetEDetails(gameId: String?, companyId: String?) {
        // Only this method of the two shows a loading wait before making its request.
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetEDetails(gameId, companyId, object : IResponseCallback<List<BasketballIndexEDetailsBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<BasketballIndexEDetailsBean>) {
                view.onHideWait()
                // The whole list from the model is passed on as received. The presenter does no
                // filtering or sorting.
                view.onLoadDetailsEurope(response)
            }
        })
    }
}
