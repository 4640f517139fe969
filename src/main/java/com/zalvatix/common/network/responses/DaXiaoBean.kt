/*
 * Holds one team's row in eleven nullable string fields with no defaults, so every value must be
 * passed when constructing it.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class DaXiaoBean(
    val ranking: String?,
    val team_id: String?,
    val team_img: String?,
    val team_name: String?,
    val sai: String?,
    val daqiu: String?,
    val zou: String?,
    val xiaoqiu: String?,
    val daqiulv: String?,
    val zoulv: String?,
    val xiaoqiulv: String?
) : Serializable
