/*
 * Models a basketball personal-centre response as a statistics block plus one paginated page of
 * recommendations, where each item carries its author and a ten-game record. Every field is
 * nullable, and the page counters and URLs are strings, so callers must null-check and parse them
 * before doing arithmetic.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

class PersonalCenterBasketballResponse (
        val statistics: StaticsResponse?,
        val recommend_list: RecommendListResponse?) : Serializable{

    class StaticsResponse(
            val star: Int?,
            val week_winrate: String?,
            val week_winnum: String?,
            val month_winrate: String?,
            val month_winnum: String?
    ) : Serializable

    /**
     * Holds pagination metadata and the item list; data may be null as well as empty, so treat
     * both cases as no items.
     */
    class RecommendListResponse(
            val current_page: String?,
            val data: List<RecommendListItemResponse>?,
            val first_page_url: String?,
            val from: String?,
            val last_page: String?,
            val last_page_url: String?,
            val next_page_url: String?,
            val path: String?,
            val per_page: String?,
            val prev_page_url: String?,
            val to: String?,
            val total: String?
    ) : Serializable {

        /**
         * The item's member_info and game_record are separate nullable objects, so either one may
         * be present without the other.
         */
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
                val play_str: String?,
                val created_date: String?,
                val member_info: MemberInfoResponse?,
                val game_record: GameRecord?
        ) : Serializable

        class MemberInfoResponse(
                val id: String?,
                val username: String?,
                val head_image: String?,
                val tags: Array<String>?
        ) : Serializable

        /**
         * Holds the author's basketball ten-game rate and win count, both as strings.
         */
        class GameRecord(
                val member_id: String?,
                val bk_ten_rate: String?,
                val bk_ten_win: String?)
            : Serializable

    }

}
