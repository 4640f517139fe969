/*
 * Defines loading the football schedule for a date and sending a follow request;
 * ScheduleFModelImpl implements both.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.ScheduleBean

interface IScheduleFModel {
    fun onGetCollection(
        date: String,
        response: IResponseCallback<List<ScheduleBean>, String>
    )

    fun onCollect(gameId: String, follow_type: String, listener: IResponseCallback<String, String>)
}
