/*
 * Holds one recommended article entry as ten nullable strings, with no parsing or checks of its
 * own.
 */
package com.zalvatix.common.network.responses.recommend

data class RecommendEuropeSecretBean(
    val click_num: String?,
    val content: String?,
    val created_at: String?,
    val head_image: String?,
    val img_category: String?,
    val id: String?,
    val image: String?,
    val title: String?,
    val uid: String?,
    val username: String?
)
