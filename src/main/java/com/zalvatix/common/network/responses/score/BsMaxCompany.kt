/*
 * An immutable holder of four nullable strings, each defaulting to null so that any subset may be
 * passed.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsMaxCompany(
    val home_ji_company: String? = null,
    val home_ji_odds: String? = null,
    val away_ji_company: String? = null,
    val away_ji_odds: String? = null
) : Serializable
