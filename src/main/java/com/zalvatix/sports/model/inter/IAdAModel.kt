/*
 * Declares fetching the app configuration, refreshing a token and loading the ad banner list.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.AppStartADResponse

interface IAdAModel {
    fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse,String>)

    /**
     * 刷新token
     * */
    fun onRefreshToken()

    fun onGetAdBanners(callback: IResponseCallback<List<AppStartADResponse>, String>)
}
