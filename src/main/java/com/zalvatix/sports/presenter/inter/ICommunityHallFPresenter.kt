/*
 * Declares one parameterless hall data fetch.
 */
package com.zalvatix.sports.presenter.inter

interface ICommunityHallFPresenter {
    fun onGetHallData()
}
