/*
 * Holds league_type, year strings, arrSubLeague, now_rounds and a saicheng array.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * Only saicheng defaults to null.
 */
class SuperInfoScheduleBean(
    val league_type: String?,
    val year: Array<String>?,
    val arrSubLeague: Array<SuperLeagueBean>? ,
    val now_rounds: String?,
    val saicheng: Array<DataScheduleBean>? = null
) : Serializable
