/*
 * Declares only the configuration fetch that IAdAPresenter and ILaunchAPresenter also declare.
 */
package com.zalvatix.sports.presenter.inter

interface IApplicationProfileAPresenter {
    /*
    * 获取应用配置
    * */
    fun onGetAppConfiguration()
}
