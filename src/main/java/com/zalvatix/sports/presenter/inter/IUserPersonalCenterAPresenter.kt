/*
 * Contract to get info by id, and to follow or unfollow by focusId.
 */
package com.zalvatix.sports.presenter.inter

interface IUserPersonalCenterAPresenter {

    fun onGetInfo(id: String)

    fun onFollow(focusId: String)

    fun onUnFollow(focusId: String)

}
