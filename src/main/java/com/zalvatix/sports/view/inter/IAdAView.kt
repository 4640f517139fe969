/*
 * Declares the callback that receives a nullable list of start-up ad responses.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.AppStartADResponse

interface IAdAView: IBaseView {
    fun onFillAd(model: List<AppStartADResponse>?)
}
