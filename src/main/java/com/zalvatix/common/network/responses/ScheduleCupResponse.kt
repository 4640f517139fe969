/*
 * Has the same shape as ScheduleCupBean, but with mutable fields and ScheduleItemCupResponse
 * items.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class ScheduleCupResponse(
    var group: String?,
    var lists: Array<ScheduleItemCupResponse?>?
) : Serializable
