/*
 * Extends IBaseView with a nullable user info setter and two no-argument completion signals.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.UserInfoBean

interface IMineFView : IBaseView {
    fun onSetUserInfo(info: UserInfoBean?)
    fun onRefreshCompleted()
    fun onLogoutCompleted()
}
