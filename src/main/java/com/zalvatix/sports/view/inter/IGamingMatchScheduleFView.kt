/*
 * Extends IBaseView with a non-null schedule list and a completion callback that reports a game
 * id, a type code and success.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.GameMatchScheduleBean

interface IGamingMatchScheduleFView : IBaseView {
    fun onGetScheduleCollection(model: List<GameMatchScheduleBean>)

    fun onLoadCompleted(gameId: String, type: Int, isSuccess: Boolean)
}
