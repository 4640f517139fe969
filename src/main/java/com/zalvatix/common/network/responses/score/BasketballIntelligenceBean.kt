package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description :最新情报 不分页
 */
data class BasketballIntelligenceBean(
	val home: Array<String>?,
	val away:  Array<String>?
) : Serializable
