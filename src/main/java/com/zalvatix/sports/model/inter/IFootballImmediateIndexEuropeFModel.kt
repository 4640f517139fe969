/*
 * Declares fetching Europe index rows for a game; gameId and isHalf are non-null strings, as in
 * the corner model.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean

interface IFootballImmediateIndexEuropeFModel {
    fun onGetEuropeData(
        gameId: String,
        isHalf: String,
        callback: IResponseCallback<List<ImmediateIndexEuropeBean>, String>
    )
}
