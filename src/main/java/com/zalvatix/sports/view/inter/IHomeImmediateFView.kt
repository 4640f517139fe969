/*
 * Callbacks for an immediate list view: update one item by game id, set the list along with a
 * filter flag, fill ad banners from a nullable list, and signal completion.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean

/**
 * -------------------------------------------------------------
 * Info : 即时列表
 * -------------------------------------------------------------
 */
interface IHomeImmediateFView : IBaseView {
    /**
     * 更新item
     */
    fun onUpdateItem(gameId: String)

    /**
     * 设置赛程列表
     */
    fun onSetList(isFilter:Boolean,cls: List<FootballImmediateItemBean>)

    /**
     * 加载广告
     */
    fun onFillAdBanner(model:List<FootballBannerResponse>?)

    /**
     * Carries no payload; it marks only the end of a load.
     */
    fun onLoadCompleted()
}
