package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 变化阵营关注
 *
 */
data class BsArrayDetails(
    val company_id: String? = null,
    val company_name: String? = null,
    val home_chu: String? = null,
    val away_chu: String? = null,
    val rate_chu: String? = null,
    val home_ji: String? = null,
    val away_ji: String? = null,
    val rate_ji: String? = null,
) : Serializable
