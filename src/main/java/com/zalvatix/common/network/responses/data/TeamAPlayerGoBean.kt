/*
 * Holds a team's transfer entries in two nullable arrays, zhuanru and zhuanchu, which share one
 * entry type.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * 球队人员流动
 */
data class TeamAPlayerGoBean(
    val zhuanru: Array<GoItemBean>?,
    val zhuanchu: Array<GoItemBean>?
) : Serializable {

    /**
     * Inner, so creating an entry needs an outer bean, and serializing it writes that bean too.
     */
    inner class GoItemBean(
        val time: String?,          // 转会时间
        val player_name: String?,   // 球员名字
        val player_id: String?,     // 球员id
        val position: String?,      // 位置
        val team_from: String?,     // 球队名称
        val team_id: String?,       // 球队id
        val zh_type: String?,       // 转会类型
        val player_img: String?,    // 球员头像
    ): Serializable
}
