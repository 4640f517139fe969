/*
 * Serializable holder of fifteen nullable fields. All are strings except the Int id, so rates,
 * times and counts arrive as text that callers must parse.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingDetailChildResponse(
    val id: Int?,
    val radio_name: String?,
    val hit_rate: String?,
    val good_match: String?,
    val good_ball: String?,
    val return_rate: String?,
    val return_rate_desc: String?,
    val match: String?,
    val match_time: String?,
    val teams: String?,
    val match_size: String?,
    val refund: String?,
    val ball_type: String?,
    val read_num: String?,
    val read_time: String?
) : Serializable
