/*
 * Mirrors DataScheduleCupBean, but every field is var, so values can change after construction.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class DataScheduleCupOther(
    var name: String?,
    var rounds: String?,
    var is_group: String?,
    var lists: Array<ScheduleItemCupResponse>?
) : Serializable
