/*
 * Contract with one call that gets the team list collection by unionId and year.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoTeamlistFPresenter {

    fun onGetTeamListCollection(unionId: String?, year: String?)

}
