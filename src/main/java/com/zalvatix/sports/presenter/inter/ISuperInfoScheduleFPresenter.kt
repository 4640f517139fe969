/*
 * Contract whose two schedule calls both take unionId and year; the collection call also takes
 * groupNum.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoScheduleFPresenter {

    fun onGetScheduleCupResponse(unionId: String?, year: String?)

    fun onGetScheduleCollection(unionId: String?, year: String?, groupNum: String?)

}
