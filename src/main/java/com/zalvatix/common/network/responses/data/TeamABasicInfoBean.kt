package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球队基本资料
 */
data class TeamABasicInfoBean(
    val team_id: String?,
    val union_id: String?,
    val team_name: String?,
    val team_img: String?,
    val team_name_en: String?,
    val jifen_rank: ScoreRankBean?,
) : Serializable {

    /**
     * 积分排名
     */
    inner class ScoreRankBean(
        val union_name: String?,    // 联赛名称
        val ranking: String?,       // 排名
        val sheng: String?,         // 胜
        val ping: String?,          // 平
        val fu: String?,            // 负
        val win_str: String?,       // 连胜/连败
        val league_type: String?,   // 联赛类型
    ): Serializable
}
