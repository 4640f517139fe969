/*
 * Declares loading date classes and loading data for a date string; when called through this
 * interface, isPre defaults to false.
 */
package com.zalvatix.sports.presenter.inter

interface IMatchEndFPresenter {

    fun onGetDateClasses()

    fun onGetData(date: String, isPre: Boolean = false)

}
