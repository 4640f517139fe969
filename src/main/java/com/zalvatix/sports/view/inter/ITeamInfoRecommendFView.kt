/*
 * Receives one nullable team recommendation model.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean

interface ITeamInfoRecommendFView : IBaseView {
    /**球队未来赛程推荐*/
    fun onSetData(model: TeamAPlayerGoBean?)
}
