/*
 * Serializable odds summary across companies: count, change, max company, max/min/average ODDS and
 * per-company rows, all defaulting to null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballIndexEuropeBean(
    val company_num: String? = null,
    val odds_change: ODDChangeBean? = null,
    val max_company: MaxCompany? = null,
    val max_odds: ODDS? = null,
    val min_odds: ODDS? = null,
    val average_odds: ODDS? = null,
    val odds_array: Array<ArrayDetails>? = null,
) : Serializable {
    /**
     * Because the class is inner, each row needs an enclosing bean to be built and keeps a
     * reference to it that is serialized too.
     */
    inner class ArrayDetails(
        val company_id: String? = null,
        val company_name: String? = null,
        val home_chu: String? = null,
        val ping_chu: String? = null,
        val away_chu: String? = null,
        val rate_chu: String? = null,
        val home_ji: String? = null,
        val ping_ji: String? = null,
        val away_ji: String? = null,
        val rate_ji: String? = null,
    ) : Serializable
}
