/*
 * Fetches a team's schedule list and passes it to the view. onGetData shows a loading wait and
 * requests a list of TeamAScheduleBean from the model by team id. In both callbacks it hides the
 * wait before calling onSetList.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.TeamAScheduleBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.TeamInfoScheduleFModelImpl
import com.zalvatix.sports.model.inter.ITeamInfoScheduleFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITeamInfoScheduleFPresenter
import com.zalvatix.sports.view.inter.ITeamInfoScheduleFView

/**
 * - description: 球队详情-赛程-presenter实现类
 */

class TeamInfoScheduleFPresenterImpl(context: Context, view: ITeamInfoScheduleFView) :
    BasePresenter<ITeamInfoScheduleFModel, ITeamInfoScheduleFView>(context, view),
    ITeamInfoScheduleFPresenter {


    override fun onGetModel(): ITeamInfoScheduleFModel {

        return TeamInfoScheduleFModelImpl(DataService::class.java)
    }

    /**
     * teamId may be null and is forwarded to the model unchanged.
     */
    override fun onGetData(teamId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(teamId, object : IResponseCallback<List<TeamAScheduleBean>, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // On failure the view gets onSetList(null), the same value as a null response, so
                // it cannot tell the two apart from this call.
                view.onSetList(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: List<TeamAScheduleBean>?) {
                view.onHideWait()
                view.onSetList(response)
            }

        })
    }

}
