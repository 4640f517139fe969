/*
 * Contract with one call that gets the scoreboard collection by unionId and year.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoScoreboardFPresenter {

    fun onGetDiskScoreboardCollection(unionId: String?, year: String?)

}
