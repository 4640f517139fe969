/*
 * An immutable per-company record of ten nullable strings, split into a _chu set and a _ji set,
 * each with home, handicap, handicap number and away values.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class ArrayBean(
        val company_id: String?,
        val company_name: String?,
        val home_chu: String?,
        val handcp_chu: String?,
        val handcp_chu_number: String?,
        val away_chu: String?,
        val home_ji: String?,
        val handcp_ji: String?,
        val handcp_ji_number: String?,
        val away_ji: String?
) : Serializable
