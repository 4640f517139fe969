/*
 * Declares fetching the schedule list for a date, plus a follow call whose signature matches
 * onCollect in the other basketball models.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.score.BasketballScheduleBean

interface IBasketballMatchScheduleFModel {
    fun onGetCollection(
        date: String,
        callback: IResponseCallback<List<BasketballScheduleBean>, String>
    )

    fun onCollect(
        gameId: String,
        follow_type: String,
        listener: IResponseCallback<String, String>
    )
}
