/*
 * Loads a data collection into the view through a model built over DataService. onGetCollection
 * shows a wait, requests the list, then hides the wait and fills the view. On failure the view
 * gets null, and the failure is logged at error level rather than debug level.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.DataItemBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.impl.SuperFModelImpl
import com.zalvatix.sports.model.inter.ISuperFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ISuperFPresenter
import com.zalvatix.sports.view.inter.ISuperFView

class SuperFPresenterImpl(context: Context, view: ISuperFView) : BasePresenter<ISuperFModel, ISuperFView>(context, view), ISuperFPresenter {
    /**
     * With an expression body, the return type is inferred as SuperFModelImpl, which has to
     * satisfy ISuperFModel for BasePresenter.
     */
    override fun onGetModel() = SuperFModelImpl(DataService::class.java)

    override fun onGetCollection() {
        // The wait text is a literal string here, not the R.string.loading resource that the
        // sibling presenters use.
        view.onShowWait("请稍等...", null)
        model.onGetCollection(object : IResponseCallback<List<DataItemBean>, String> {
            override fun onResponse(response: List<DataItemBean>?) {
                view.onHideWait()
                view.onFillData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onFillData(null)
                DLog.e("Exception", failure.toString())
            }

        })
    }

}
