/*
 * Groups items under a rounds value; lists defaults to null when omitted.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class DataScheduleBean(
    val rounds: String?,
    val lists: Array<DataScheduleItemBean>? = null
) : Serializable
