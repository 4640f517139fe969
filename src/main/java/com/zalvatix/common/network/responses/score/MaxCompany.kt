/*
 * All six strings default to null, so callers may pass any subset by name, and equality compares
 * them by value.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class MaxCompany(
    val home_ji_company:String?=null,
    val home_ji_odds: String?=null,
    val ping_ji_company: String?=null,
    val ping_ji_odds: String?=null,
    val away_ji_company: String?=null,
    val away_ji_odds: String?=null
):Serializable
