/*
 * Seven nullable strings with data-class copy, equals and toString; nothing here parses or
 * validates values.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ImmediateIndexLetBean(
    val time: String?,
    val score: String?,
    val home: String?,
    val handcp: String?,
    val away: String?,
    val change_time: String?,
    val change_text: String?
) : Serializable
