package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameImmediateBean
import com.zalvatix.common.network.responses.score.GamingBannerResponse

/**
 * onLoadCompleted has the same signature as the one in IGamingMatchScheduleFView.
 */
interface IGamingImmediateFView : IBaseView {
    fun onSetList(response: MutableList<GameImmediateBean>)
    fun onFillAdBanner(model: MutableList<GamingBannerResponse>)

    fun onLoadCompleted(gameId: String, type: Int, isSuccess: Boolean)
}
