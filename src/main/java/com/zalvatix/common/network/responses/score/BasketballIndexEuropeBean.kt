package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description :欧赔信息
 */
data class BasketballIndexEuropeBean(

	val company_num: String? = null,
	val odds_change: BsODDChangeBean? = null,
	val max_company: BsMaxCompany? = null,
	val max_odds :BsODDS?=null,
	val min_odds :BsODDS?=null,
	val average_odds :BsODDS?=null,
	val odds_array: Array<BsArrayDetails>? = null

) : Serializable
