/*
 * Contract with one call that gets the years collection for a nullable unionId.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoAPresenter {

    fun onGetYearsCollection(unionId: String?)

}
