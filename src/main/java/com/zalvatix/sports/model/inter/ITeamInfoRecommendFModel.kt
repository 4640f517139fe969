/*
 * Fetches a single TeamAPlayerGoBean, not a list, for a nullable team id.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamAPlayerGoBean

interface ITeamInfoRecommendFModel {
    fun onGetData(
        teamId: String?,
        callback: IResponseCallback<TeamAPlayerGoBean, String>
    )
}
