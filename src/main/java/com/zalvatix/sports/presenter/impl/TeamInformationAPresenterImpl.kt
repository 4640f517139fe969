/*
 * Loads a team's basic info and hands it to the view through setTeamABasicInfo. Unlike the other
 * team presenters here, onGetBasicInfoData shows no loading wait, so neither callback has a wait
 * to hide.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.impl.TeamInformationAModelImpl
import com.zalvatix.sports.model.inter.ITeamInformationAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITeamInformationAPresenter
import com.zalvatix.sports.view.inter.ITeamInformationAView

class TeamInformationAPresenterImpl(context: Context, view: ITeamInformationAView) :
    BasePresenter<ITeamInformationAModel, ITeamInformationAView>(context, view),
    ITeamInformationAPresenter {


    override fun onGetModel(): ITeamInformationAModel {

        return TeamInformationAModelImpl(DataService::class.java)
    }

    override fun onGetBasicInfoData(teamId: String?) {
        model.onGetBasicInfo(teamId, object : IResponseCallback<TeamABasicInfoBean, String> {
            override fun onFailure(failure: String?) {
                // A failed request still calls setTeamABasicInfo with null, so the view is updated
                // on both paths. The failure text is only logged, and a null message logs as the
                // string "null".
                view.setTeamABasicInfo(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: TeamABasicInfoBean?) {
                view.setTeamABasicInfo(response)
            }

        })
    }
}
