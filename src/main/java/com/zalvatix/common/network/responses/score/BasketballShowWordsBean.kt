package com.zalvatix.common.network.responses.score

import java.io.Serializable

//解说
data class BasketballShowWordsBean(
    val section: String?,
    val time: String?,
    val team_type: String?,
    val team_name: String?,
    val score: String?,
    val event: String?
) : Serializable
