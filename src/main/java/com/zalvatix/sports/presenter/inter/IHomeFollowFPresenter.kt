/*
 * Declares a data load paged by a more flag, plus follow and unfollow calls keyed by a game id
 * string.
 */
package com.zalvatix.sports.presenter.inter

interface IHomeFollowFPresenter {

    fun onGetData(more: Boolean)

    fun onFollow(gameId: String)

    fun onUnFollow(gameId: String)

}
