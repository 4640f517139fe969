/*
 * Declares loading community banners and the sort list; both results are lists delivered through
 * IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.community.CommunityBannerResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean

interface ICommunityFModel {
    fun onGetAdBanners(callback: IResponseCallback<List<CommunityBannerResponse>, String>)
    fun onGetSort(callback: IResponseCallback<List<CommunitySortBean>, String>)
}
