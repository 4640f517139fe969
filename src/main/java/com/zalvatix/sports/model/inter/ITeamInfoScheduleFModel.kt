/*
 * Fetches a TeamAScheduleBean list for a nullable team id, delivered through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamAScheduleBean

interface ITeamInfoScheduleFModel {
    fun onGetData(
        teamId: String?,
        callback: IResponseCallback<List<TeamAScheduleBean>, String>
    )
}
