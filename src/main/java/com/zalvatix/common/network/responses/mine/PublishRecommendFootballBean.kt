/*
 * Holds the user's star and remain_num values together with an array of football games. It mirrors
 * the basketball bean, but each game also carries flag fields, all stored as nullable strings.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

/**
 * 足球推荐带入
 */
class PublishRecommendFootballBean(
    val user_info: FtUserInfoBean?, val game_list: Array<FootballBean>?
) : Serializable {
    class FtUserInfoBean(val star: String?, val remain_num: String?) : Serializable //  star 2 星级，remain_num: 剩余的免费推荐数量

    /**
     * This is an inner class, so creating a game needs an enclosing PublishRecommendFootballBean,
     * while FtUserInfoBean does not.
     */
    inner class FootballBean(
        val game_id: String?,
        val is_betting: String?,
        val away_team_id: String?,
        val away_team_name: Array<String>?,
        val gtime: String?,
        val home_team_id: String?,
        val home_team_name: Array<String>?,
        val union_color: String?,
        val union_id: String?,
        val union_name: Array<String>?,
        val is_bjsingle: String?, // 是否单关
        val union_level: String?,
        val is_winlose: String?,
        val pinyin_first: String?
    ) : Serializable
}
