/*
 * Carries six nullable strings in a Serializable data class.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Generated equality and copy cover all six fields.
 */
data class BetfairData(
    val name: String?,
    val zhu: String?,
    val ping: String?,
    val ke: String?,
    val da: String?,
    val xiao: String?
) : Serializable
