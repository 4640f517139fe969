/*
 * Declares the callbacks for a live basketball screen: the banner list, the game list, an update
 * to one item by gameId, and load completion. isShowLoad is a query that the implementer answers.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballBannerResponse
import com.zalvatix.common.network.responses.score.BasketballImmediateBean

interface IBasketballImmediateFView: IBaseView {

    fun onFillAdBanner(model: List<BasketballBannerResponse>?)

    fun onSetList(response: List<BasketballImmediateBean>?)

    fun onUpdateItem(gameId: String)

    fun onLoadCompleted()

    fun isShowLoad(): Boolean
}
