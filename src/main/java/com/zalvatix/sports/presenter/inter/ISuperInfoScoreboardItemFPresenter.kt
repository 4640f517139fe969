/*
 * Contract with one scoreboard collection call that takes unionId, year and groupNum.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoScoreboardItemFPresenter {
    fun onGetDiskScoreboardCollection(unionId: String?, year: String?, groupNum: String?)
}
