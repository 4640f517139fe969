/*
 * Serializable response pairing league type and seasons with per-type team ranking lists.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class SuperInfoTeamBean(
    //联赛类型
    val league_type: String?,
    //赛季列表
    val year: Array<String>?,
    //数据列表
    val rank_lists: Array<TeamBean>?
) : Serializable
