/*
 * Loads index data for one game and hands it to the view. A wait dialog covers the whole request
 * and is hidden on either outcome.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.GameShowIndexBean
import com.zalvatix.common.network.services.GamingService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.GamingIndexFModelImpl
import com.zalvatix.sports.model.inter.IGamingIndexFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IGamingIndexFPresenter
import com.zalvatix.sports.view.inter.IGamingIndexFView

class GamingIndexFPresenterImpl(
    context: Context,
    view: IGamingIndexFView
) : BasePresenter<IGamingIndexFModel, IGamingIndexFView>(context, view),
    IGamingIndexFPresenter {
    override fun onGetModel(): IGamingIndexFModel {
        // A new model is created around the GamingService class whenever this is called.
        return GamingIndexFModelImpl(GamingService::class.java)
    }

    /**
     * gameId and type are passed to the model as given, nulls included. A failure logs the message
     * and passes null to onSetIndexData, so the view must accept null here.
     */
    override fun onGetIndexData(gameId: String?, type: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetIndexData(gameId, type, object : IResponseCallback<GameShowIndexBean, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onSetIndexData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: GameShowIndexBean) {
                view.onHideWait()
                view.onSetIndexData(response)
            }

        })
    }
}
