/*
 * Declares the esports schedule calls: loading a date's matches and changing one match's follow
 * state.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.GameMatchScheduleBean

//电竞赛程的数据
interface IGamingMatchScheduleFModel {
    fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<GameMatchScheduleBean>, String>
    )

    /**
     * Has the same signature as the other onCollect calls in this package.
     */
    fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>)
}
