package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * One game of a big-data record. subindex: 0 missed, 1 hit, 2 void.
 */
class RecommendBigDataRecordDetailBean(
    val union_name: String?,
    val pubdate: String?,
    val home_team: String?,
    val away_team: String?,
    val full: String?,
    val half: String?,
    val spf: String?,
    val index: String?,
    val subindex: Int?
) : Serializable
