/*
 * Loads one list of game data for a given id and hands it to the view, framed by a loading
 * indicator. The indicator text is read through the view's own context. Either callback hides the
 * indicator before passing data on, with null in place of the list when the request fails.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.GameShowOtherBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingShowFModelImpl
import com.zalvatix.sports.model.inter.IGamingShowFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingShowFPresenter
import com.zalvatix.sports.view.inter.IGamingShowFView

class GamingShowFPresenterImpl(context: Context, view: IGamingShowFView) : BasePresenter<IGamingShowFModel, IGamingShowFView>(context, view), IGamingShowFPresenter {

    /**
     * Builds the model around the GamingService class; onGetOtherData sends its request through
     * it.
     */
    override fun onGetModel(): IGamingShowFModel {
        return GamingShowFModelImpl(GamingService::class.java)
    }

    override fun onGetOtherData(gameId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetOtherData(gameId, object : IResponseCallback<List<GameShowOtherBean>, String> {
            // Failure still calls onSetOtherData, with null, so the view gets exactly one data
            // call per request whichever way it ends.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetOtherData(null)
                DLog.d(
                    "exception", failure.toString()
                )
            }

            override fun onResponse(response: List<GameShowOtherBean>?) {
                view.onHideWait()
                view.onSetOtherData(response)
            }
        })
    }
}
