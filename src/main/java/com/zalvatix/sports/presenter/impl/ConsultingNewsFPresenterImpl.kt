/*
 * Loads consulting news page by page: the view calls onGet with a more flag, the model fetches
 * through ConsultingService, and the callback returns the list with the same flag to onSetList.
 * The wait indicator is shown for first loads only, but it is hidden after every response.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.consulting.ConsultingNewBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.impl.ConsultingNewsFModelImpl
import com.zalvatix.sports.model.inter.IConsultingNewsFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IConsultingNewsFPresenter
import com.zalvatix.sports.view.inter.IConsultingNewsFView

class ConsultingNewsFPresenterImpl(context: Context, view: IConsultingNewsFView) :
    BasePresenter<IConsultingNewsFModel, IConsultingNewsFView>(context, view),
    IConsultingNewsFPresenter {

    override fun onGetModel(): IConsultingNewsFModel =
        ConsultingNewsFModelImpl(ConsultingService::class.java)

    override fun onGet(more: Boolean) {
        // For example, onGet(false) shows the wait, while onGet(true) does not, yet onHideWait
        // still runs when it completes.
        if (!more){
            view.onShowWait("请稍等...", null)
        }


        model.onGet(more,object : IResponseCallback<List<ConsultingNewBean>, String> {
            override fun onResponse(response: List<ConsultingNewBean>?) {
                view.onHideWait()
                view.onSetList(more,response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A failure reports null for the page, so the view handles both outcomes through
                // onSetList.
                view.onSetList(more,null)
                DLog.d("exception", failure.toString())
            }

        })
    }
}
