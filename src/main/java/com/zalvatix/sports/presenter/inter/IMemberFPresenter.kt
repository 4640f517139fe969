/*
 * Contract with a single fetch that takes no arguments and returns nothing.
 */
package com.zalvatix.sports.presenter.inter

interface IMemberFPresenter{

    fun onGetData()
}
