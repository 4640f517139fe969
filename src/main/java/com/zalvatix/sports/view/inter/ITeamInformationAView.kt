/*
 * Does not extend IBaseView; receives nullable team basic info.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.TeamABasicInfoBean

interface ITeamInformationAView {

    fun setTeamABasicInfo(model: TeamABasicInfoBean?)
}
