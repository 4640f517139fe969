/*
 * Contract with one call that gets basic info data for a nullable teamId.
 */
package com.zalvatix.sports.presenter.inter

interface ITeamInformationAPresenter {

    fun onGetBasicInfoData(teamId: String?)

}
