package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 变化阵营
 *
 */
data class BsArrayDBean(
    val home: String?,
    val handcp: String?,
    val away: String?,
    val change_time: String?
) : Serializable
