/*
 * Holds one odds-change record; data class equality compares all five fields.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ArrayDBean(
    val home: String?,
    val handcp: String?,
    val handcp_number: String?,
    val away: String?,
    val change_time: String?
) : Serializable
