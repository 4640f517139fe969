/*
 * Fetches a player's info bean through a model built over DataService and passes it to the view.
 * Unlike the match and technology presenters, this one shows no wait dialog itself, yet both
 * callbacks still call onHideWait.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.PlayerAInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.impl.PlayerInfoPlayerDataFModelImpl
import com.zalvatix.sports.model.inter.IPlayerInfoPlayerDataFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPlayerInfoPlayerDataFPresenter
import com.zalvatix.sports.view.inter.IPlayerInfoPlayerDataFView

class PlayerInfoPlayerDataFPresenterImpl(context: Context, view: IPlayerInfoPlayerDataFView)
    : BasePresenter<IPlayerInfoPlayerDataFModel, IPlayerInfoPlayerDataFView>(context, view), IPlayerInfoPlayerDataFPresenter {

    override fun onGetModel(): IPlayerInfoPlayerDataFModel {
        return PlayerInfoPlayerDataFModelImpl(DataService::class.java)
    }

    /**
     * playerId is nullable and is forwarded to the model as is.
     */
    override fun onGetInfoData(playerId: String?) {
        model.onGetInfo(playerId, object : IResponseCallback<PlayerAInfoBean, String>{
            override fun onResponse(response: PlayerAInfoBean?) {
                view.onHideWait()
                view.setPlayerInfoData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view is given null, so setPlayerInfoData must accept null; the
                // failure text is only logged under the tag exception.
                view.setPlayerInfoData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

}
