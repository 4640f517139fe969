/*
 * Contract with one call that gets match data for a nullable playerId.
 */
package com.zalvatix.sports.presenter.inter

interface IPlayerInfoMatchFPresenter {

    fun onGetMatchData(playerId: String?)

}
