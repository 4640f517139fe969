/*
 * Declares a data load for one date string, plus follow and unfollow calls keyed by a game id.
 */
package com.zalvatix.sports.presenter.inter

interface IScheduleFPresenter {

    fun onGetData(date: String)

    fun onFollow(gameId: String)

    fun onUnFollow(gameId: String)

}
