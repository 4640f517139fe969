/*
 * Holds a basketball game's time plus each team's total and per-quarter scores as serializable
 * data.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * All values are nullable, unparsed Strings, and the home_ and away_ fields pair up quarter by
 * quarter.
 */
data class BasketballShowScoreBean(
    val time: String?,
    val home_score: String?,
    val home_first: String?,
    val home_second: String?,
    val home_third: String?,
    val home_four: String?,
    val away_score: String?,
    val away_first: String?,
    val away_second: String?,
    val away_third: String?,
    val away_four: String?
): Serializable
