/*
 * Fetches the consulting categories and hands them to the view to build its tabs, going through a
 * model built on ConsultingService. There is no paging: each call shows the wait, requests the
 * whole list and hides the wait when either callback runs.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingFModelImpl
import com.zalvatix.sports.model.inter.IConsultingFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingFPresenter
import com.zalvatix.sports.view.inter.IConsultingFView

class ConsultingFPresenterImpl(context: Context, view: IConsultingFView) :
    BasePresenter<IConsultingFModel, IConsultingFView>(context, view),
    IConsultingFPresenter {

    override fun onGetModel(): IConsultingFModel =
        ConsultingFModelImpl(ConsultingService::class.java)

    override fun onGetClasses() {
        view.onShowWait("请稍等...", null)

        model.onGetClasses(object : IResponseCallback<List<ConsultingClassesBean>, String> {
            override fun onResponse(response: List<ConsultingClassesBean>?) {
                view.onHideWait()
                // The response, which may be null, goes straight to onInitTab without filtering.
                view.onInitTab(response)
            }

            override fun onFailure(failure: String?) {
                // On failure onInitTab is not called; only the wait is hidden and the message
                // logged.
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

        })
    }
}
