/*
 * Presenter that loads a team's player list by teamId. It shows a loading message, asks the model
 * for a List of TeamAPlayerBean through a callback, and hides the wait in both outcomes. A success
 * hands the view a mutable copy of the list, while a failure hands it null and writes the failure
 * text to the debug log.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.TeamAPlayerBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.TeamInfoPlayerFModelImpl
import com.zalvatix.sports.model.inter.ITeamInfoPlayerFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITeamInfoPlayerFPresenter
import com.zalvatix.sports.view.inter.ITeamInfoPlayerFView

class TeamInfoPlayerFPresenterImpl internal constructor(context: Context, view: ITeamInfoPlayerFView) : BasePresenter<ITeamInfoPlayerFModel, ITeamInfoPlayerFView>(context, view), ITeamInfoPlayerFPresenter {


    /**
     * Returns a new TeamInfoPlayerFModelImpl built with the DataService class on every call.
     */
    override fun onGetModel(): ITeamInfoPlayerFModel {
        return TeamInfoPlayerFModelImpl(DataService::class.java)
    }

    override fun onGetData(teamId: String?) {
        this.view.onShowWait(this.view.onGetContext().getString(R.string.loading), null)
        this.getModel().onGetData(teamId, object : IResponseCallback<List<TeamAPlayerBean>,String>{

            // A failure reaches the view as null, the same value a null response produces.
            override fun onFailure(failure: String?) {
                this@TeamInfoPlayerFPresenterImpl.view.onHideWait()
                this@TeamInfoPlayerFPresenterImpl.view.onSetList(null)
                DLog.d("exception",failure.toString())
            }

            override fun onResponse(response: List<TeamAPlayerBean>?) {
                this@TeamInfoPlayerFPresenterImpl.view.onHideWait()
                // toMutableList() copies the list into a new MutableList, so a three-player
                // response gives the view its own three-element list; a null response stays null
                // through the safe call.
                this@TeamInfoPlayerFPresenterImpl.view.onSetList(response?.toMutableList())
            }
        })
    }
}
