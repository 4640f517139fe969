/*
 * Serializable pair of nullable home and away strings, compared by value as a data class.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class DetailsBean(
        val home:String?,
        val away:String?

): Serializable
