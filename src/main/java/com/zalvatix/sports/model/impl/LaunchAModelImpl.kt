/*
 * Fetches the app configuration and the start-up ad list from WelcomeService. Each request is
 * registered with addCall, enqueued, and answered through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.network.services.WelcomeService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ILaunchAModel

/**
 * 欢迎页: app configuration and the start-up ad list.
 */
class LaunchAModelImpl(service: Class<WelcomeService>) : BaseModel<WelcomeService>(service), ILaunchAModel {

    /**
     * Takes no arguments; the whole configuration arrives as one AppConfigurationResponse.
     */
    override fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>) {
        val c = service.onGetAppConfiguration()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * 启动广告 (ad set "start")
     */
    override fun onGetAdBanners(callback: IResponseCallback<List<AppStartADResponse>, String>) {
        val c = service.onGetBanners(AD_SIGN_START)
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }

    /**
     * AD_SIGN_START is public, so callers outside this class can refer to the same ad key.
     */
    companion object {
        const val AD_SIGN_START = "start"
    }
}
