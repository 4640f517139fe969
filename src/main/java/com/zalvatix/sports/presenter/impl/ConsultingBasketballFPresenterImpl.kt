/*
 * Drives two independent lists on the basketball consulting screen: an odds list filtered by type,
 * is_recommend and username, and a separate even-red list. Each call follows the same shape: show
 * a wait on a first load, ask the model built on ConsultingService, then hide the wait and hand
 * the result and the more flag to a view setter. The two requests share no state here and can be
 * issued in any order.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingBasketballFModelImpl
import com.zalvatix.sports.model.inter.IConsultingBasketballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingBasketballFPresenter
import com.zalvatix.sports.view.inter.IConsultingBasketballFView

class ConsultingBasketballFPresenterImpl(context: Context, view: IConsultingBasketballFView) :
    BasePresenter<IConsultingBasketballFModel, IConsultingBasketballFView>(context, view),
    IConsultingBasketballFPresenter {

    override fun onGetModel(): IConsultingBasketballFModel =
        ConsultingBasketballFModelImpl(ConsultingService::class.java)

    override fun onGet(more: Boolean, type: String, is_recommend: String, username: String) {
        // The wait is shown only when more is false, that is, for a first page.
        if (!more){
            view.onShowWait("请稍等...", null)
        }

        // The three filter strings are non-null by signature and are forwarded unchanged, so
        // callers must supply a value for each.
        model.onGet(
            more,
            type,
            is_recommend, username, object : IResponseCallback<List<ConsultingBasketballOddsBean>, String> {
            override fun onResponse(response: List<ConsultingBasketballOddsBean>?) {
                view.onHideWait()
                view.onSetList(more, response)
            }

            // On failure only the wait is hidden and the message logged; onSetList is not called,
            // so the view keeps whatever list it already shows.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

        })
    }

    override fun onGetEventRed(more: Boolean) {
        if (!more){
            // Same first-load rule as above: a load-more call gets no wait indicator.
            view.onShowWait("请稍等...", null)
        }

        model.onGetEvenRed(more,object : IResponseCallback<List<ConsultingBasketballEvenRedBean>,String>{
            override fun onResponse(response: List<ConsultingBasketballEvenRedBean>?) {
                view.onHideWait()
                view.onSetEvenRedList(more,response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A failed even-red request still notifies the view, passing null with the
                // original more flag.
                view.onSetEvenRedList(more,null)
                DLog.d("exception",failure.toString())
            }

        })
    }

}
