/*
 * Carries one game's state, timing fields, and each side's full and half scores, red and yellow
 * cards and croner values. All are nullable, read-only strings.
 */
package com.zalvatix.common.model

import java.io.Serializable

class PushScoreBean(
    val game_id: String?,
    val game_state: String?,
    val gtime: String?,
    val game_half_time: String?,
    val home_score: String?,
    val away_score: String?,
    val home_half_score: String?,
    val away_half_score: String?,
    val home_red_card: String?,
    val away_red_card: String?,
    val home_yellow_card: String?,
    val away_yellow_card: String?,
    val home_croner: String?,
    val away_croner: String?
) : Serializable
