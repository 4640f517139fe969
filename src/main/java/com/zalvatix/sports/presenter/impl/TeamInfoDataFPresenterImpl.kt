/*
 * Presenter that loads data for one team by teamId. It shows a loading message, passes the
 * nullable id unchanged to the model with a callback, and hides the wait in both outcomes before
 * it updates the view. A success gives onSetTeamAData the response, while a failure gives it null
 * and logs the failure text, so the view cannot tell a failure from a null response.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.TeamADataBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.TeamInfoDataFModelImpl
import com.zalvatix.sports.model.inter.ITeamInfoDataFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITeamInfoDataFPresenter
import com.zalvatix.sports.view.inter.ITeamInfoDataFView

class TeamInfoDataFPresenterImpl internal constructor(context: Context, view: ITeamInfoDataFView) : BasePresenter<ITeamInfoDataFModel, ITeamInfoDataFView>(context, view), ITeamInfoDataFPresenter {

    /**
     * Each call builds a fresh TeamInfoDataFModelImpl with the DataService class.
     */
    override fun onGetModel(): ITeamInfoDataFModel {
        return TeamInfoDataFModelImpl(DataService::class.java)
    }


    override fun onGetData(teamId: String?) {
        // The wait is shown before the request, so a callback that fires immediately still has an
        // indicator to hide.
        this.view.onShowWait(this.view.onGetContext().getString(R.string.loading), null)
        this.getModel().onGetData(teamId, object : IResponseCallback<TeamADataBean,String> {

            override fun onResponse(response: TeamADataBean?) {
                this@TeamInfoDataFPresenterImpl.view.onHideWait()
                this@TeamInfoDataFPresenterImpl.view.onSetTeamAData(response)
            }

            // The view is cleared with null before the failure is logged; a null failure is logged
            // as the text "null".
            override fun onFailure(failure: String?) {
                this@TeamInfoDataFPresenterImpl.view.onHideWait()
                this@TeamInfoDataFPresenterImpl.view.onSetTeamAData(null)
                DLog.d("exception",failure.toString())
            }
        })

    }


}
