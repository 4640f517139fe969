/*
 * Fetches recommend data for a team and passes it to the view. onGetData shows a loading wait and
 * requests a TeamAPlayerGoBean from the model by team id. In both callbacks it hides the wait
 * before calling onSetData.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.TeamInfoRecommendFModelImpl
import com.zalvatix.sports.model.inter.ITeamInfoRecommendFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.ITeamInfoRecommendFPresenter
import com.zalvatix.sports.view.inter.ITeamInfoRecommendFView

/**
 * - description: 球队详情-推荐-presenter实现类
 */

class TeamInfoRecommendFPresenterImpl(context: Context, view: ITeamInfoRecommendFView) :
    BasePresenter<ITeamInfoRecommendFModel, ITeamInfoRecommendFView>(context, view),
    ITeamInfoRecommendFPresenter {


    override fun onGetModel(): ITeamInfoRecommendFModel {

        // The model is given the DataService class to make its request.
        return TeamInfoRecommendFModelImpl(DataService::class.java)
    }

    override fun onGetData(teamId: String?) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)
        model.onGetData(teamId, object : IResponseCallback<TeamAPlayerGoBean, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                // A failure also ends in onSetData(null), the same value a null response gives, so
                // the view must handle null and cannot tell the two cases apart.
                view.onSetData(null)
                DLog.d("exception", failure.toString())
            }

            override fun onResponse(response: TeamAPlayerGoBean?) {
                view.onHideWait()
                view.onSetData(response)
            }

        })
    }

}
