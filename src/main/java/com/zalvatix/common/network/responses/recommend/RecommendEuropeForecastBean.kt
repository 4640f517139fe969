/*
 * Response model holding a ranking list and named rank groups, both made of the nested Data
 * entries.
 */
package com.zalvatix.common.network.responses.recommend

data class RecommendEuropeForecastBean(
    val ranking: List<Data>?,
    val ranks: List<Rank>?
) {
    /**
     * ticket is the only var, so it can change after construction.
     */
    data class Data(
        val id: Int?,
        val images: String?,
        val name: String?,
        val status: Int?,
        var ticket: Int?
    )

    data class Rank(
        val data: List<Data>?,
        val name: String?
    )
}
