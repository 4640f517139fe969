/*
 * Holds one recommendation entry; every field is nullable, so each must be checked before use.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * As a data class, equals and hashCode compare all 24 fields, and tags, being a List, compares by
 * content.
 */
data class OtherRecommendBean(
        val a_name: String?,
        val bk_now_win: Int?,
        val bk_ten_rate: String?,
        val bk_ten_win: Int?,
        val click_num: Int?,
        val created_at: String?,
        val fb_now_win: Int?,
        val fb_ten_rate: String?,
        val fb_ten_win: Int?,
        val game_type: String?,
        val gtime: String?,
        val h_name: String?,
        val head_image: String?,
        val id: Int?,
        val is_super: Int?,
        val member_id: Int?,
        val money: String?,
        val pay_num: Int?,
        val play_str: String?,
        val result: String?,
        val tags: List<String>?,
        val u_color: String?,
        val u_name: String?,
        val username: String?
) : Serializable
