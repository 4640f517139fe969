/*
 * Carries one basketball player's game statistics as an immutable, Java-serializable value.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Stats are nullable Strings, so numbers stay unparsed text and any of them may be missing.
 */
data class BasketballShowPlayerBean(
    val player_name: String?,
    val play_time: String?,
    val score: String?,
    val rebound: String?,
    val assist: String?,
    val shoot: String?,
    val threemin: String?,
    val punishball: String?,
    val foul: String?
): Serializable
