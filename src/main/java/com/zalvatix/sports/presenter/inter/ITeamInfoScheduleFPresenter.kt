/*
 * Contract with one call that gets data for a nullable teamId.
 */
package com.zalvatix.sports.presenter.inter

interface ITeamInfoScheduleFPresenter {

    fun onGetData(teamId: String?)

}
