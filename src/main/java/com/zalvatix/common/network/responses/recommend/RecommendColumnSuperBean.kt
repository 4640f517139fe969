/*
 * Models one member's record with nullable rates, win figures, profile, tags and a single
 * recommendation; its fields match RecommendColumnSpecialRecomBean one for one, but the two types
 * share no supertype and are not interchangeable.
 */
package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

class RecommendColumnSuperBean(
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

    /**
     * Inner, so creating one needs an outer bean, as outer.MemberInfoBean(...), and serializing it
     * also writes that outer bean.
     */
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
     * id and game_type are Int while money, click_num and pay_num are strings, so numeric use of
     * the latter needs parsing first.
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
