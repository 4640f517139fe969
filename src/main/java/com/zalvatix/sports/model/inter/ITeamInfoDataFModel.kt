/*
 * Fetches a TeamADataBean for a nullable team id through the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamADataBean

interface ITeamInfoDataFModel {
    fun onGetData(teamId: String?, callback: IResponseCallback<TeamADataBean, String>)
}
