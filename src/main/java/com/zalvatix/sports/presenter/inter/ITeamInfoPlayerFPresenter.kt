/*
 * Contract with one call that gets data for a nullable teamId.
 */
package com.zalvatix.sports.presenter.inter

interface ITeamInfoPlayerFPresenter {

    fun onGetData(teamId: String?)
}
