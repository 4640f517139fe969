/*
 * Defines loading of the followed football groups and sending a follow request for a game, with
 * results returned through callbacks.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.FootballFollowGroup

interface IHomeFollowFModel {
    fun onGetFollowCollection(callback: IResponseCallback<List<FootballFollowGroup>, String>)
    fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>)
}
