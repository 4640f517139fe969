/*
 * Declares fetching corner index rows for a non-null game id, with isHalf passed as a string
 * rather than a Boolean.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean

interface IFootballImmediateIndexCornerFModel {
    fun onGetCornerData(
        gameId: String,
        isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexCornerBean>, String>
    )
}
