/*
 * Holds the user's star and remain_num values together with an array of basketball games. All
 * fields are nullable and Serializable.
 */
package com.zalvatix.common.network.responses.mine

import java.io.Serializable

/**
 * 篮球推荐带入
 */
class PublishRecommendBasketballBean(val user_info: BsUserInfoBean?, val game_list: Array<BasketballBean>?) : Serializable {
    /**
     * This class is nested, not inner, so it can be built without an enclosing instance, unlike
     * BasketballBean.
     */
    class BsUserInfoBean(val star: String?, val remain_num: String?) : Serializable //  star 2 星级，remain_num: 剩余的免费推荐数量

    inner class BasketballBean(
        val game_id: String?,
        val away_team_id: String?,
        val away_team_name: Array<String>?,
        val gtime: String?,
        val home_team_id: String?,
        val home_team_name: Array<String>?,
        val union_color: String?,
        val union_id: String?,
        val union_name: Array<String>?
    ) : Serializable
}
