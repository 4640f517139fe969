/*
 * Pairs two nullable string arrays; data-class equals compares the arrays by reference.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class IntelligenceBean(
    val home_intel: Array<String>?,
    val away_intel: Array<String>?) : Serializable
