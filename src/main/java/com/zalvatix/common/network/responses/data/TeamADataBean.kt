/*
 * Carries a team's profile text and its list of honours; all fields are nullable, and the data
 * class's equals compares the glory array by reference, not by its contents.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球队数据
 */
data class TeamADataBean(
    val team_info: TeamInfo?,
    val glory: Array<GloryBean>?
) : Serializable {

    /**
     * Inner, so constructing it in code needs an outer bean instance.
     */
    inner class TeamInfo(
        val coach: String?,         // 教练
        val setup_time: String?,   // 成立时间
        val city: String?,          // 所在城市
        val court: String?,         // 主场
        val address: String?,       // 场馆地址
        val weburl: String?,        // 官方网站
        val intro: String?,         // 简介
    ): Serializable

    /**
     * 荣誉
     */
    inner class GloryBean(
        val title: String?,         // 荣誉
        val honor_num: String?,     // 获奖次数
        val year: Array<String>?,   // 获奖年份
    ): Serializable
}
