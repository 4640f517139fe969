/*
 * Holds one team's scoreboard row with every figure as a nullable string; callers must null-check
 * and parse numbers themselves.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class CupScoreboardItemBean(
    val ranking: String?,//排名
    val team_id: String?,
    val team_img: String?,
    val team_name: String?,
    val sai: String?,//赛
    val sheng: String?,//胜
    val ping: String?,//平
    val fu: String?,//负
    val jin: String?,//进
    val shi: String?,//失
    val jifen: String?,//积分
    var additional:AdditionalBean?
) : Serializable {
    /**
     * Stays Serializable so that rows with additional set still serialize.
     */
    class AdditionalBean(
        //图标
        val drawableId:Int,
        //代笔排名积分背景颜色
        val textColorId:Int
    ) : Serializable
}
