/*
 * Contract to fetch a collection with a more flag, and to follow or unfollow by focusId.
 */
package com.zalvatix.sports.presenter.inter

interface IMyFollowFPresenter {

    fun onGetCollection(more: Boolean)

    fun onFollow(focusId: String)

    fun onUnFollow(focusId: String)
}
