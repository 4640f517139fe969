/*
 * Contract with one call that gets a collection and takes no arguments.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperFPresenter {

    fun onGetCollection()

}
