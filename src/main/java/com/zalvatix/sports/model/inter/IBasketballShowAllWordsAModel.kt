/*
 * Declares fetching a list of BasketballShowAllWordsBean for a nullable game id through the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean

interface IBasketballShowAllWordsAModel {
    fun onGetShowData(
        gameId: String?,
        callback: IResponseCallback<List<BasketballShowAllWordsBean>, String>
    )
}
