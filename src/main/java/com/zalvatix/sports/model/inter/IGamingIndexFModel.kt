/*
 * Declares fetching esports index data for a game, with a nullable type string passed alongside
 * the game id.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.GameShowIndexBean

//电竞指数
interface IGamingIndexFModel {
    fun onGetIndexData(
        gameId: String?, type: String?,
        callback: IResponseCallback<GameShowIndexBean, String>
    )
}
