package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * A team of the winning-streak ranking; outcome holds recent results as "W", "D" or "L".
 */
class RecommendBigDataWaveBean(
    val team_name: String?,
    val team_img: String?,
    val outcome: List<String>?
) : Serializable
