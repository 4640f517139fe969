/*
 * Same two parameterless fetches as IAdAPresenter, without its token refresh.
 */
package com.zalvatix.sports.presenter.inter

interface ILaunchAPresenter {
    fun onGetAppConfiguration()
    fun onGetAd()
}
