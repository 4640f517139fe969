/*
 * Counts of handcp up, no and down changes, kept as nullable strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ODDS_Change(
    val handcp_up_num: String? = null,
    val handcp_no_num: String? = null,
    val handcp_down_num: String? = null,
) : Serializable
