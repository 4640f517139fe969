/*
 * Declares esports follow operations: changing a game's follow state and loading the list of
 * followed games.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameFollowBean

//电竞收藏
interface IGamingFollowFModel {
    /**
     * gameId and follow_type are non-null strings, and success arrives as a String.
     */
    fun onCollect(
        gameId: String, follow_type: String, listener: IResponseCallback<String, String>
    )

    fun onGetFollowCollection(
        callback: IResponseCallback<List<GameFollowBean>, String>
    )
}
