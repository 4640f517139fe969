/*
 * Declares the callbacks for a followed basketball list: the collection arrives, one game is
 * updated by gameId, and loading completes. isShowLoad is a query that the implementer answers.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.BasketballFollowResponse

interface IBasketballFollowFView: IBaseView {
    fun onReceivedCollection(response: List<BasketballFollowResponse>?)

    fun onUpdateItem(gameId: String)

    fun onLoadCompleted()

    fun isShowLoad(): Boolean
}
