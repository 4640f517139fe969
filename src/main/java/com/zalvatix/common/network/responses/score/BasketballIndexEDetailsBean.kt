package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *  description :即时赔率详情详情
 */
data class BasketballIndexEDetailsBean(

			val home : String?,
			val away : String ?,
			val rate : String ?,
			val kali_home : String ?,
			val kali_away : String ?,
			val change_time : String?
							 ) : Serializable
