/*
 * Contract to fetch a collection with a more flag, and to follow or unfollow by an id.
 */
package com.zalvatix.sports.presenter.inter

interface IMyFanFPresenter {

    fun onGetCollection(more: Boolean)

    fun onFollow(foucsId: String)

    fun onUnFollow(foucsId: String)
}
