/*
 * Extends IBaseView with five fill callbacks. The banner and marquee lists are non-null mutable
 * lists, and the other three are nullable.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.HomeResponse

interface IMemberFView : IBaseView {
    fun onFillBanner(models: MutableList<HomeResponse.ItemBean>)

    fun onFillMarqueeText(models: MutableList<String>)

    fun onFillChannelUser(models: List<HomeResponse.ChannelUserBean>?)

    /**
     * Both the list and each element in it may be null, so implementers must check every item.
     */
    fun onFillRecommend(models: List<HomeResponse.RecommendDataBean?>?)

    fun onFillChannelNews(models: List<HomeResponse.ChannelNews>?)
}
