/*
 * Holds one date entry: an integer id with md and week display strings.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

class DateBean (
    val id: Int,
    val md: String,
    val week: String
) : Serializable
