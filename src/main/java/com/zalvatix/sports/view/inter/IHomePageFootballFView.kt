/*
 * Extends IBaseView with five setters: non-null banner and marquee lists, plus nullable
 * hot-message, talent and wave-king lists. The hot-message setter also carries a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.network.responses.home.HomePageHotMessageBean
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.network.responses.home.HomePageWaveKingBean

interface IHomePageFootballFView : IBaseView {
    fun onSetBanner(models: List<HomeResponse.ItemBean>)
    fun onSetMarqueeText(models: List<HomeResponse.AdverGonggaoItemBean>)
    fun onSetHotMessage(more: Boolean, models: List<HomePageHotMessageBean>?)
    /**
     * Carries a category string with the nullable list, so results for different categories can be
     * told apart. IHomePageTalentFView declares the same signature.
     */
    fun onSetTalent(category: String, models: List<HomePageTalentBean>?)
    fun onSetWaveKing(models: List<HomePageWaveKingBean>?)
}
