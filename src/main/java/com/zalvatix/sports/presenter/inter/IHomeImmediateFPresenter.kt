/*
 * Declares calls for an ad banner, a list load with a filter flag, and follow and unfollow by game
 * id.
 */
package com.zalvatix.sports.presenter.inter

interface IHomeImmediateFPresenter {

    fun onGetAdBanner()

    fun onGet(isFilter: Boolean)

    fun onFollow(gameId: String)

    fun onUnFollow(gameId: String)

}
