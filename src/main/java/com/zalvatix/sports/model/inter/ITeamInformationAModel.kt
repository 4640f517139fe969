/*
 * Fetches a TeamABasicInfoBean for a nullable team id; the bean arrives only via the callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean

interface ITeamInformationAModel {
    fun onGetBasicInfo(
        teamId: String?,
        callback: IResponseCallback<TeamABasicInfoBean, String>
    )
}
