/*
 * Loads a list of strings from the gaming model and hands it to the view's onSetFollowArray, with
 * a loading dialog shown during the request. On failure the dialog is hidden and the message is
 * logged, but the view gets no array call.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingFModelImpl
import com.zalvatix.sports.model.inter.IGamingFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingFPresenter
import com.zalvatix.sports.view.inter.IGamingFView

class GamingFPresenterImpl(context: Context, view: IGamingFView)
    : BasePresenter<IGamingFModel, IGamingFView>(context, view), IGamingFPresenter {
    override fun onGetModel(): IGamingFModel = GamingFModelImpl(GamingService::class.java)

    override fun onGet() {
        // The loading text here comes from the presenter's own context rather than from
        // view.onGetContext().
        view.onShowWait(context.getString(R.string.loading), null)
        model.onGetData(object : IResponseCallback<List<String>, String> {
            override fun onResponse(response: List<String>) {
                view.onHideWait()
                view.onSetFollowArray(response)
            }

            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }
        })
    }
}
