/*
 * Connects the football consulting view to its model. Each of the three load methods shows a wait
 * message only on a first load (more false) and then asks the model. When the reply arrives it
 * hides the message and hands the list to the matching view setter. The more flag goes unchanged
 * both to the model and back to the view setter. onHideWait runs on every outcome, even when more
 * is true and no wait message was shown.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingFootballBean
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingFootballFModelImpl
import com.zalvatix.sports.model.inter.IConsultingFootballFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingFootballFPresenter
import com.zalvatix.sports.view.inter.IConsultingFootballFView

class ConsultingFootballFPresenterImpl(context: Context, view: IConsultingFootballFView) :
    BasePresenter<IConsultingFootballFModel, IConsultingFootballFView>(context, view),
    IConsultingFootballFPresenter {
    /**
     * Returns a ConsultingFootballFModelImpl built over ConsultingService as this presenter's
     * model.
     */
    override fun onGetModel(): IConsultingFootballFModel {
        return ConsultingFootballFModelImpl(ConsultingService::class.java)
    }

    /**
     * On failure the wait is hidden and the text is logged under the tag exception. onSetList is
     * not called in that case, so the view gets no list call.
     */
    override fun onGet(more: Boolean, type: String, is_recommend: String, username: String) {
        if (!more) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGet(more, type, is_recommend, username, object : IResponseCallback<List<ConsultingFootballBean>, String> {
            override fun onFailure(failure: String?) {
                getView().onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ConsultingFootballBean>?) {
                getView().onHideWait()
                getView().onSetList(more, response)
            }

        })
    }

    /**
     * Same flow as onGet, but it asks the model's onGetSuper and passes the result to
     * onSetSuperList.
     */
    override fun onGetSuper(
        more: Boolean,
        type: String,
        is_recommend: String,
        username: String
    ) {
        if (!more) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetSuper(more, type, is_recommend, username, object : IResponseCallback<List<ConsultingFootballBean>, String> {
            override fun onFailure(failure: String?) {
                getView().onHideWait()
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ConsultingFootballBean>?) {
                getView().onHideWait()
                getView().onSetSuperList(more, response)
            }

        })
    }

    /**
     * Takes only the more flag, so no type, recommendation or username filter reaches the model
     * for this list.
     */
    override fun onGetEvenRed(more: Boolean) {

        if (!more) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGetEvenRed(more, object : IResponseCallback<List<ConsultingFootballEvenRedBean>, String> {
            override fun onFailure(failure: String?) {
                // Unlike onGet and onGetSuper, a failure here also sends null through onSetEvenRedList.
                getView().onHideWait()
                getView().onSetEvenRedList(more, null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<ConsultingFootballEvenRedBean>?) {
                getView().onHideWait()
                getView().onSetEvenRedList(more, response)
            }

        })

    }
}
