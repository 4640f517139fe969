/*
 * Declares the callbacks for the community home screen. It receives sort entries, where both the
 * list and its items may be null, and a list of ad banners.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.community.CommunityBannerResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean

interface ICommunityFView: IBaseView {

    fun onSetSortData(response: List<CommunitySortBean?>?)

    fun onFillAdBanner(model: List<CommunityBannerResponse>?)
}
