/*
 * Receives a nullable list of team schedule entries.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.TeamAScheduleBean

interface ITeamInfoScheduleFView : IBaseView {
    /**赛程数据设置*/
    fun onSetList(cls: List<TeamAScheduleBean>?)
}
