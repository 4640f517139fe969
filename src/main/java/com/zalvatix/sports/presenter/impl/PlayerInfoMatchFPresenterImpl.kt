/*
 * Loads a player's match schedule through a model built over DataService and hands the list to the
 * view, with a loading dialog shown for the request. Whichever callback runs, it hides the dialog
 * first and then makes one onSetMatchData call.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.PlayerAScheduleBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.PlayerInfoMatchFModelImpl
import com.zalvatix.sports.model.inter.IPlayerInfoMatchFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPlayerInfoMatchFPresenter
import com.zalvatix.sports.view.inter.IPlayerInfoMatchFView

class PlayerInfoMatchFPresenterImpl(context: Context, view: IPlayerInfoMatchFView)
    : BasePresenter<IPlayerInfoMatchFModel, IPlayerInfoMatchFView>(context, view), IPlayerInfoMatchFPresenter {

    override fun onGetModel(): IPlayerInfoMatchFModel {
        return PlayerInfoMatchFModelImpl(DataService::class.java)
    }

    /**
     * playerId may be null and is passed to the model unchanged.
     */
    override fun onGetMatchData(playerId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetMatchData(playerId, object : IResponseCallback<List<PlayerAScheduleBean>, String>{
            override fun onResponse(response: List<PlayerAScheduleBean>?) {
                view.onHideWait()
                view.onSetMatchData(response)
            }

            override fun onFailure(failure: String?) {
                view.onHideWait()
                // Failure reaches the view as null, the same value as a success that carried no
                // list, so the view cannot tell them apart; the message itself only goes to the
                // log.
                view.onSetMatchData(null)
                DLog.d("exception", failure.toString())
            }
        })
    }


}
