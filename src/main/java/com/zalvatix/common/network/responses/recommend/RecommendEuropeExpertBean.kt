/*
 * Immutable response record for one expert recommendation; equals, hashCode, copy and toString are
 * generated from all twenty constructor fields.
 */
package com.zalvatix.common.network.responses.recommend

/**
 * Only f_tag_name is non-nullable, so a non-null tag list is required; fb_uefa_now_win and money
 * are the only Int fields.
 */
data class RecommendEuropeExpertBean(
    val aid: String?,
    val click_num: String?,
    val created_at: String?,
    val f_tag_name: List<String>,
    val fb_uefa_now_win: Int?,
    val fb_uefa_ten_win: String?,
    val gtime: String?,
    val h_and_a: String?,
    val head_image: String?,
    val is_follow: String?,
    val is_reward: String?,
    val is_still: String?,
    val money: Int?,
    val star_fb: String?,
    val title: String?,
    val u_color: String?,
    val u_name: String?,
    val uid: String?,
    val username: String?,
    val fb_uefa_win: String?
)
