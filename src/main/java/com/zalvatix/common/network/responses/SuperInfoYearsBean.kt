/*
 * Pairs a union_id and league_type with a mutable ArrayList of years.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class SuperInfoYearsBean(val union_id: String?,
                              val years: ArrayList<String>?,
                              val league_type: String?):
     Serializable
