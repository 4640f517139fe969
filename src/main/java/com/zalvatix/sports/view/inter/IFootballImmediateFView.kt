/*
 * Extends IBaseView with a list callback flagged by isFilter, a callback for a nullable banner
 * list and a single-item update keyed by a game id string.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean

interface IFootballImmediateFView : IBaseView {
    /**
     * The list is non-null, while the banner list in onFillAdBanner may be null.
     */
    fun onSetList(isFilter: Boolean, cls: List<FootballImmediateItemBean>)
    fun onFillAdBanner(model: List<FootballBannerResponse>?)
    fun onUpdateItem(gameId: String)
}
