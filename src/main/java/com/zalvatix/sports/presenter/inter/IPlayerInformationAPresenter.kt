/*
 * Contract with one call that gets basic info data for a nullable playerId.
 */
package com.zalvatix.sports.presenter.inter

interface IPlayerInformationAPresenter {

    fun onGetBasicInfoData(playerId: String?)

}
