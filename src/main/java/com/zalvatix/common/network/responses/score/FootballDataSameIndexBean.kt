/*
 * Data class of a company array and three SameItemBean sections, all nullable; equals compares the
 * array by reference.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class FootballDataSameIndexBean(
	val company: Array<SameCompanyBean>?,
	val yazhi: SameItemBean?,
	val ouzhi: SameItemBean?,
	val daxiao: SameItemBean?
) : Serializable
