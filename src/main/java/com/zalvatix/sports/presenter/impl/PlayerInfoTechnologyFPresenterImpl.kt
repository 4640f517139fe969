/*
 * Loads a player's technology statistics list through a model built over DataService and shows it
 * in the view, wrapping the request in a dialog whose text comes from the loading string resource.
 * In either branch the dialog is hidden before the view receives data.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PlayerInfoTechnologyFModelImpl
import com.zalvatix.sports.model.inter.IPlayerInfoTechnologyFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPlayerInfoTechnologyFPresenter
import com.zalvatix.sports.view.inter.IPlayerInfoTechnologyFView

class PlayerInfoTechnologyFPresenterImpl(context: Context, view: IPlayerInfoTechnologyFView)
    : BasePresenter<IPlayerInfoTechnologyFModel, IPlayerInfoTechnologyFView>(context, view), IPlayerInfoTechnologyFPresenter {

    override fun onGetModel(): IPlayerInfoTechnologyFModel {
        return PlayerInfoTechnologyFModelImpl(DataService::class.java)
    }

    override fun onGetTechnologyData(playerId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        // The model answers with a nullable list on success and a nullable message string on
        // failure.
        model.onGetTechnologyData(playerId, object : IResponseCallback<List<PlayerATechnologyBean>, String>{
            override fun onResponse(response: List<PlayerATechnologyBean>?) {
                view.onHideWait()
                view.onSetTechnologyData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Null stands for failure here, so onSetTechnologyData must handle null as well as
                // a list; the message only reaches the log.
                view.onSetTechnologyData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }


}
