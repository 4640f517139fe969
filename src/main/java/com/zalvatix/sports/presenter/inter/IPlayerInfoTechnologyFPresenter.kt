/*
 * Contract with one call that gets technology data for a nullable playerId.
 */
package com.zalvatix.sports.presenter.inter

interface IPlayerInfoTechnologyFPresenter {

    fun onGetTechnologyData(playerId: String?)

}
