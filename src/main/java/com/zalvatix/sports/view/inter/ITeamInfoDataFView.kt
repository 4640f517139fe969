/*
 * Receives team data for the team info page; it may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.TeamADataBean

interface ITeamInfoDataFView : IBaseView {
    fun onSetTeamAData(model: TeamADataBean?)
}
