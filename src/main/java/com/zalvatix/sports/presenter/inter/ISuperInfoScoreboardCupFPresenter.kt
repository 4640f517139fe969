/*
 * Contract with one call that gets the cup scoreboard collection by unionId and year.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoScoreboardCupFPresenter {

    fun onGetCupScoreboardCollection(unionId: String?, year: String?)

}
