/*
 * Declares the profile tab calls: user info, app configuration and logout. Logout reports through
 * IReceivedListener rather than IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.UserInfoBean

//我得接口
interface IMineFModel {
    /**
     * Takes only a callback; no user id is passed in.
     */
    fun onGetUserInfo(
        listener: IResponseCallback<UserInfoBean, String>,
    )

    /**
     * Has the same signature as the launch screen's configuration fetch.
     */
    fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>)

    //安全退出
    fun onLogout(listener: IReceivedListener<String>)
}
