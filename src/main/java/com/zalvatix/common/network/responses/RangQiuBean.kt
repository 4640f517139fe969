/*
 * Holds one team's row in a ranked table. Every count stays a nullable string, so callers must
 * parse it before sorting or doing arithmetic.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class RangQiuBean(
    val ranking: String?,
    val team_id: String?,
    val team_img: String?,
    val team_name: String?,//战队名称
    val sai: String?,//总场
    val shangpan: String?,
    val pingpan: String?,
    val xiapan: String?,
    val ying: String?,//赢
    val zou: String?,
    val shu: String?,//输
    val jing: String?//净胜局
):Serializable
