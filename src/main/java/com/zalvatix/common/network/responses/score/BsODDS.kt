/*
 * Two matched triples of home, away and rate strings, all defaulting to null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsODDS(
    val home_chu: String? = null,
    val away_chu: String? = null,
    val rate_chu: String? = null,
    val home_ji: String? = null,
    val away_ji: String? = null,
    val rate_ji: String? = null
) : Serializable
