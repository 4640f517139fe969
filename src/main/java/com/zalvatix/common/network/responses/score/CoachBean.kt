package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 教练Bean
 * */
data class CoachBean(
    val home: String?, //主队
    val guest : String? //客队
) : Serializable
