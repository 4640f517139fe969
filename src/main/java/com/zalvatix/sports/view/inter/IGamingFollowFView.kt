/*
 * Extends IBaseView with a nullable follow list and a completion result tied to one game id.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameFollowBean

interface IGamingFollowFView : IBaseView {
    fun onReceivedCollection(response: List<GameFollowBean>?)
    fun onLoadCompleted(gameId:String,isSuccess: Boolean)
}
