/*
 * Extends IBaseView with a nullable list, a nullable banner list and a completion callback that
 * reports a game id, a type code and success.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.network.responses.score.GamingBannerResponse

interface IGamingImmediateFView : IBaseView {
    fun onSetList(response: List<GameImmediateBean>?)
    fun onFillAdBanner(model: List<GamingBannerResponse>?)

    fun onLoadCompleted(gameId: String, type: Int, isSuccess: Boolean)
}
