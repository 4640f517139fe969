/*
 * Receives advertisement banners for the Europe page; the list may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.BannerBean

interface IRecommendEuropeFView : IBaseView {
    fun onGetAdSuccess(response: List<BannerBean>?)

}
