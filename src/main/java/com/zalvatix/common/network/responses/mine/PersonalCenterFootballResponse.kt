/*
 * Models the football counterpart of the personal-centre response: statistics plus a paginated
 * recommendation list whose items carry author details and a ten-game record. Compared with the
 * basketball model, it has no first_page_url, adds an is_super flag on items and f_tag_ids on
 * authors, and types fb_now_win as an integer. All fields stay nullable.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class PersonalCenterFootballResponse (
        val statistics: StaticsResponse?,
        val recommend_list: RecommendListResponse?) : Serializable{

    class StaticsResponse(
            val star: Int?,
            val week_winrate: String?,
            val week_winnum: String?,
            val month_winrate: String?,
            val month_winnum: String?) : Serializable

    class RecommendListResponse(
            val current_page: String?,
            val data: List<RecommendListItemResponse>?,
            val from: String?,
            val last_page: String?,
            val last_page_url: String?,
            val next_page_url: String?,
            val path: String?,
            val per_page: String?,
            val prev_page_url: String?,
            val to: String?,
            val total: String?) : Serializable {

        class RecommendListItemResponse(
                val id: Int?,
                val member_id: String?,
                val u_name: String?,
                val u_color: String?,
                val h_name: String?,
                val a_name: String?,
                val gtime: String?,
                val result: String?,
                val money: String?,
                val click_num: String?,
                val pay_num: String?,
                val is_super: String?,
                val play_str: String?,
                val created_date: String?,
                val member_info: MemberInfoResponse?,
                val game_record: GameRecord?) : Serializable

        /**
         * f_tag_ids is a single string while tags is an array; either one may be null on its own.
         */
        class MemberInfoResponse(
                val id: String?,
                val username: String?,
                val head_image: String?,
                val f_tag_ids: String?,
                val tags: Array<String>?) : Serializable

        /**
         * fb_now_win is the only numeric field in this record; the rate and win count remain
         * strings.
         */
        class GameRecord(
                val member_id: String?,
                val fb_ten_rate: String?,
                val fb_ten_win: String?,
                val fb_now_win: Int?) : Serializable

    }
}
