/*
 * Fetches a TeamAPlayerBean list for a nullable team id, reported through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamAPlayerBean

interface ITeamInfoPlayerFModel {
    fun onGetData(
        teamId: String?,
        callback: IResponseCallback<List<TeamAPlayerBean>, String>
    )
}
