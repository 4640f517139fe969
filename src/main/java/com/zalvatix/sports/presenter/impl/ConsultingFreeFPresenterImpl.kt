/*
 * Loads the free consulting list for its view. A first load (more false) shows a wait message
 * before the model is asked. On either outcome the wait is hidden and onSetList is called with the
 * same more flag.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingFreeFModelImpl
import com.zalvatix.sports.model.inter.IConsultingFreeFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingFreeFPresenter
import com.zalvatix.sports.view.inter.IConsultingFreeFView

class ConsultingFreeFPresenterImpl(context: Context, view: IConsultingFreeFView) :
    BasePresenter<IConsultingFreeFModel, IConsultingFreeFView>(context, view),IConsultingFreeFPresenter {
    override fun onGetModel(): IConsultingFreeFModel {
        return ConsultingFreeFModelImpl(ConsultingService::class.java)
    }

    override fun onGet(more: Boolean) {
        if (!more) {
            getView().onShowWait("请稍等...", null)
        }
        getModel().onGet(more, object : IResponseCallback<List<ConsultingFreeBean>, String> {
            // On failure the view receives null as its list, and the failure text is only logged
            // under the tag exception.
            override fun onFailure(failure: String?) {
                getView().onHideWait()
                getView().onSetList(more,null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: List<ConsultingFreeBean>?) {
                getView().onHideWait()
                getView().onSetList(more,response)
            }

        })
    }
}
