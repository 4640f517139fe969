/*
 * Keeps every field as raw nullable text, so callers must null-check and parse values themselves.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ImmediateIndexSizeBean(
    val time: String?,
    val score: String?,
    val home: String?,
    val handcp: String?,
    val away: String?,
    val change_time: String?,
    val change_text: String?
) : Serializable
