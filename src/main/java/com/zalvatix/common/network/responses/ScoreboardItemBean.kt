package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * Ranking, counts and points are nullable Strings; parse them before comparing or summing.
 */
data class ScoreboardItemBean(
    val ranking: String?,//排名
    val team_id: String?,//球队id
    val team_img: String?,//球队logo
    val team_name: String?,//球队名称
    val sai: String?,//赛
    val sheng: String?,//胜
    val ping: String?,//平
    val fu: String?,//负
    val jin: String?,//进
    val shi: String?,//失
    val jifen: String?,//积分
    var additional: AdditionalBean?
) : Serializable {

    class AdditionalBean(val drawableId: Int, val textColorId: Int) : Serializable
}
