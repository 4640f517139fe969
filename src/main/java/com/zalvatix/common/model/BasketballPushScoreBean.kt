/*
 * Serializable holder of one basketball game's home and away scores, all nullable strings.
 */
package com.zalvatix.common.model

import java.io.Serializable

class BasketballPushScoreBean(

    val game_id: String?,
    val home_score: String?,
    val away_score: String?
) : Serializable
