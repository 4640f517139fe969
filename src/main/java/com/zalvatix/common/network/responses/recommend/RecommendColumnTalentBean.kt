/*
 * Models a member's record with nullable rates, win figures, tags and hit rate, plus a required
 * member profile that lacks the star fields of the other beans.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * member_info is the one non-null property, so Kotlin callers cannot pass null for it.
 */
class RecommendColumnTalentBean(
    val member_id: String?,
    val fb_ten_rate: String?,
    val fb_ten_win: String?,
    val bk_ten_rate: String?,
    val bk_ten_win: String?,
    val fb_now_win: Int?,
    val bk_now_win: Int?,
    val member_info: MemberInfoBean,
    val tags: Array<String>?,
    val hit_rate: String?
) : Serializable {

    inner class MemberInfoBean(
        val id: String?,//用户ID
        val username: String?,
        val head_image: String?,
        val f_tag_ids: String?,
        val b_tag_ids: String?
    ) : Serializable {

    }

}
