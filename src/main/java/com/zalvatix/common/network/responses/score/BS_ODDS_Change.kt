/*
 * Holds three handicap counts; every field defaults to null, so a no-argument constructor exists.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BS_ODDS_Change(
    val handcp_up_num: String? = null,
    val handcp_no_num: String? = null,
    val handcp_down_num: String? = null
) : Serializable
