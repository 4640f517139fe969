package com.zalvatix.common.model

import java.io.Serializable

/**
 * A round in the round picker; the picker shows roundText.
 */
class SuperScheduleRoundModel(
    val rounds: String?,
    val roundText: String?
) : Serializable {
    override fun toString(): String = roundText ?: ""
}
