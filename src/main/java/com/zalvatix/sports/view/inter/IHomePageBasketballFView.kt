/*
 * Extends IBaseView with four setters: non-null banner and marquee lists, a hot-message list with
 * a more flag that may be null, and a nullable talent list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean

interface IHomePageBasketballFView : IBaseView {
    fun onSetBanner(models: List<HomeResponse.ItemBean>)
    fun onSetMarqueeText(models: List<HomeResponse.AdverGonggaoItemBean>)
    fun onSetHotMessage(more: Boolean, models: List<HomePageHotMessageBean>?)
    /**
     * This takes no category, unlike onSetTalent in IHomePageFootballFView and
     * IHomePageTalentFView.
     */
    fun onSetTalent(models: List<HomePageTalentBean>?)
}
