package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description :返回数据
 */
data class BasketballIndexDetailsBean(

	val company: Array<BsCompanyDBean>?,
	val odds : Array<BsArrayDBean>?
): Serializable
