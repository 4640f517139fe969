/*
 * Fetches a player's basic info bean through a model built over DataService and gives it to the
 * player information screen. No wait dialog is shown here, but both callbacks call onHideWait
 * before they update the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.impl.PlayerInformationAModelImpl
import com.zalvatix.sports.model.inter.IPlayerInformationAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPlayerInformationAPresenter
import com.zalvatix.sports.view.inter.IPlayerInformationAView

class PlayerInformationAPresenterImpl(context: Context, view: IPlayerInformationAView) :
    BasePresenter<IPlayerInformationAModel, IPlayerInformationAView>(context, view), IPlayerInformationAPresenter {

    override fun onGetModel(): IPlayerInformationAModel {
        return PlayerInformationAModelImpl(DataService::class.java)
    }

    override fun onGetBasicInfoData(playerId: String?) {
        model.onGetBasicInfo(playerId, object : IResponseCallback<PlayerABasicInfoBean, String>{
            override fun onResponse(response: PlayerABasicInfoBean?) {
                view.onHideWait()
                // A successful call can still hand the view a null bean, because the response
                // parameter is nullable.
                view.setPlayerABasicInfo(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Failure is shown to the view as null, and the failure message is only logged
                // under the tag exception.
                view.setPlayerABasicInfo(null)
                DLog.d("exception", failure.toString())
            }
        })
    }

}
