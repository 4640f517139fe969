/*
 * Groups one game's sections into a single Serializable object; every section is nullable, and
 * list sections are arrays of nullable entries.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Generated equals and hashCode compare the array properties by reference, not by content.
 */
data class BasketballShowBean(
    val tongji: BasketballShowTongJiBean?,
    val odds: BasketballShowODDSBean?,
    val wenzi_data: Array<BasketballShowWordsBean?>?,
    val score_data: BasketballShowScoreBean?,
    val jinshi_data: Array<BasketballShowJinShiBean?>?,
    val benchang_data: Array<BasketballShowBenChangBean?>?,
    val team_rank: BasketballShowTeanRankBean?,
    val home_players: Array<BasketballShowPlayerBean?>?,
    val away_players: Array<BasketballShowPlayerBean?>?

) : Serializable
