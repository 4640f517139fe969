/*
 * Holds league_type, year strings, now_rounds and a DataScheduleCupBean saicheng array.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * None of the four parameters has a default.
 */
class SuperInfoScheduleCupBean(
    val league_type: String?,
    val year: Array<String>?,
    val now_rounds: String?,
    val saicheng: Array<DataScheduleCupBean>?):Serializable
