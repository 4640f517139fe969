/*
 * Extends IBaseView with one callback for a nullable list of AppStartADResponse.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.AppStartADResponse

interface ILaunchAView : IBaseView {
    fun onGetAd(model: List<AppStartADResponse>?)
}
