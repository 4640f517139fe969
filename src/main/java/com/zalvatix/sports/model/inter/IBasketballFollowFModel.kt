/*
 * Declares following a game and reading the basketball follow list.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballFollowResponse

interface IBasketballFollowFModel {
    /**
     * gameId and follow_type are non-null here, so callers must have both before calling.
     */
    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )

    fun onGetFollowCollection(callback: IResponseCallback<List<BasketballFollowResponse>, String>)
}
