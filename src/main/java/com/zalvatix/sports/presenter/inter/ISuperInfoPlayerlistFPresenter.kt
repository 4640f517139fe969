/*
 * Contract with one call that gets the player list collection by unionId and year.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoPlayerlistFPresenter {

    fun onGetPlayerListCollection(unionId: String?, year: String?)

}
