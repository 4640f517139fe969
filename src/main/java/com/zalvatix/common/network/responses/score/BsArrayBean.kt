package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 变化阵营
 *
 */
data class BsArrayBean(
    val company_id: String?,
    val company_name: String?,
    val home_chu: String?,
    val handcp_chu: String?,
    val away_chu: String?,
    val home_ji: String?,
    val handcp_ji: String?,
    val away_ji: String?
) : Serializable
