/*
 * Receives user home info, and a Boolean after a follow or unfollow action.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.UserHomeInfoBean

interface IUserPersonalCenterAView: IBaseView {
    fun onFillInfo(info: UserHomeInfoBean?)
    fun onFollowUnFollow(isFollow: Boolean)
}
