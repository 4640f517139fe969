/*
 * Serializable data class of ten nullable strings, so equals, hashCode and copy cover every field.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballDataDetailsBean(
	val union_name: String?, //联赛
	val time: String?, //时间
	val home_chu: String?,
	val handcp_chu: String?,
	val away_chu: String?,
	val home_name: String?, //主
	val score: String?, //比分
	val away_name: String?, //客
	val panlu: String?, //盘路
	val panluStr: String?
) : Serializable
