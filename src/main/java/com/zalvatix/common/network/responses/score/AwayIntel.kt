/*
 * Pairs a title with its info text; both are declared non-null.
 */
package com.zalvatix.common.network.responses.score

data class AwayIntel(
    val info: String,
    val title: String
)
