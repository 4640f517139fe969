package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.AppStartADResponse

//欢迎页
interface ILaunchAModel {
    //获取应用配置
    fun onGetAppConfiguration(callback: IResponseCallback<AppConfigurationResponse, String>)

    //获取应用广告
    fun onGetAdBanners(callback: IResponseCallback<List<AppStartADResponse>, String>)
}
