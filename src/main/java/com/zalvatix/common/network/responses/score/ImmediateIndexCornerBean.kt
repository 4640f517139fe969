/*
 * Data holder of seven nullable strings, Serializable so Java object serialization can write it.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ImmediateIndexCornerBean(
    val time: String?,
    val score: String?,
    val home: String?,
    val handcp: String?,
    val away: String?,
    val change_time: String?,
    val change_text: String?
) : Serializable
