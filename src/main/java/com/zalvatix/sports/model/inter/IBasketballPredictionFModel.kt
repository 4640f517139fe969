/*
 * Declares fetching a list of BasketballPredictionBean for a nullable game_id, with a required
 * Boolean more flag.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballPredictionBean

interface IBasketballPredictionFModel {
    fun onGetData(
        more: Boolean,
        game_id: String?,
        callback: IResponseCallback<List<BasketballPredictionBean>, String>
    )
}
