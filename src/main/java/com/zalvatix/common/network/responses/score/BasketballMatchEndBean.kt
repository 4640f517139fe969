/*
 * Holds one finished basketball game as a Serializable object, with per-quarter and total scores
 * kept as strings and team and league names as string arrays.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * A plain class rather than a data class, so equals compares identity; every field is nullable, so
 * readers must handle missing values.
 */
class BasketballMatchEndBean(
	val game_id: String?,
	val away_first: String?,
	val away_four: String?,
	val away_score: String?,
	val away_second: String?,
	val away_team_name: Array<String>?,
	val away_third: String?,
	val gtime: Int?,
	val home_first: String?,
	val home_four: String?,
	val home_score: String?,
	val home_second: String?,
	val home_team_name: Array<String>?,
	val home_third: String?,
	val quan_poor: String?,
	val quan_zong: String?,
	val status: String?,
	val union_color: String?,
	val union_id: String?,
	val union_name: Array<String>?,
	val is_video: String?,
	val baoliao: String?
) : Serializable
