/*
 * Declares three parameterless Unit calls: configuration, ad fetch and token refresh.
 */
package com.zalvatix.sports.presenter.inter

interface IAdAPresenter {
    //获取应用配置
    fun onGetAppConfiguration()
    //获取广告
    fun onGetAd()
    //刷新Token
    fun onRefreshToken()
}
