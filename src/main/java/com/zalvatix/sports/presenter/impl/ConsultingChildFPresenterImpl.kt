/*
 * Loads a paged list of consulting topics through a model built on ConsultingService and passes
 * each result to the view, tagged with the caller's more flag. The wait indicator is shown for
 * every call and hidden in both callback branches, so each request is bracketed by exactly one
 * show and one hide.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingChildFModelImpl
import com.zalvatix.sports.model.inter.IConsultingChildFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingChildFPresenter
import com.zalvatix.sports.view.inter.IConsultingChildFView

class ConsultingChildFPresenterImpl(context: Context, view: IConsultingChildFView) :
    BasePresenter<IConsultingChildFModel, IConsultingChildFView>(context, view),
    IConsultingChildFPresenter {

    override fun onGetModel(): IConsultingChildFModel =
        ConsultingChildFModelImpl(ConsultingService::class.java)

    override fun onGet(more: Boolean) {
        // There is no more check here, so load-more calls also show the wait.
        view.onShowWait("请稍等...", null)

        model.onGet(more, object : IResponseCallback<List<ConsultingTopicBean>, String> {
            override fun onResponse(response: List<ConsultingTopicBean>?) {
                view.onHideWait()
                view.onSetList(more, response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Failure hands the view a null list with the same more flag and logs the message
                // at debug level.
                view.onSetList(more, null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
