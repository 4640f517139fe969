/*
 * Contract with one call that gets info data for a nullable playerId.
 */
package com.zalvatix.sports.presenter.inter

interface IPlayerInfoPlayerDataFPresenter {

    fun onGetInfoData(playerId: String?)

}
