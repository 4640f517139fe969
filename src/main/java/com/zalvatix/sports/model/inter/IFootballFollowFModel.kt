/*
 * Declares reading followed games as a list of FootballFollowGroup and following a game by a
 * non-null id and type.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballFollowGroup

interface IFootballFollowFModel {
    fun onGetFollowCollection(callback: IResponseCallback<List<FootballFollowGroup>, String>)
    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )
}
