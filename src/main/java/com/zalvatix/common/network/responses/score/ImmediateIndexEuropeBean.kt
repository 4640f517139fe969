/*
 * Value holder; the generated equals and hashCode cover all seven nullable string fields.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ImmediateIndexEuropeBean(
    val time: String?,
    val score: String?,
    val home: String?,
    val handcp: String?,
    val away: String?,
    val change_time: String?,
    val change_text: String?
) : Serializable
