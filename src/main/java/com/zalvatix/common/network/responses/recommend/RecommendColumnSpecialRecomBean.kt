/*
 * Models one member's record: rates and win figures, the member's profile, tags and one
 * recommendation, with every field nullable and the whole object graph Java-serializable.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * The *_rate and *_ten_win fields hold text while fb_now_win and bk_now_win are Int, so the text
 * ones need parsing before any arithmetic.
 */
class RecommendColumnSpecialRecomBean(
    val member_id: String?,
    val fb_ten_rate: String?,
    val fb_ten_win: String?,
    val bk_ten_rate: String?,
    val bk_ten_win: String?,
    val fb_now_win: Int?,
    val bk_now_win: Int?,
    val member_info: MemberInfoBean?,
    val winrate: String?,
    val tags: Array<String>?,
    val recommend:RecommendBean?
) : Serializable {

    inner class MemberInfoBean(
        val id: String?,//用户ID
        val username: String?,
        val head_image: String?,
        val f_tag_ids: String?,
        val b_tag_ids: String?,
        val star_fb: Int?,
        val star_bk: Int?
    ) : Serializable

    /**
     * Like MemberInfoBean, this is inner, so each instance carries a reference to its outer bean
     * and is serialized together with it.
     */
    inner class RecommendBean(
        val id:Int?,
        val member_id:String?,
        val u_name:String?,
        val u_color:String?,
        val h_name:String?,
        val a_name:String?,
        val gtime:String?,
        val money:String?,
        val click_num:String?,
        val pay_num:String?,
        val created_at:String?,
        val is_super:String?,
        val play_str:String?,
        val game_type:Int?
    ):Serializable
}
