/*
 * Holds one game's header data as a Serializable object in which every property is nullable, so
 * absent values are null. Team and union names are arrays of nullable strings.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * is_follow is the only var, so it alone can change after construction.
 */
class BasketballShowBasicInfoBean(
    val game_id: String?,
    val away_score: String?,
    val away_team_id: String?,
    val away_team_name: Array<String?>?,
    val gtime: Int?,
    val home_score: String?,
    val home_team_id: String?,
    val home_team_name: Array<String?>?,
    val remaiZntime: String?,
    val status: String?,
    val union_color: String?,
    val union_id: String?,
    val union_name: Array<String?>?,
    val home_team_img: String?,
    val away_team_img: String?,
    var is_follow: String?,
    val is_video: String?,
    val lives_data: Array<PlayerLinkBean?>?,
    val is_animation: String?,
    val has_animation: String?,
    val animation_url: String?,
    val has_zhenrong: Int?,
    val has_qingbao: Int?
) : Serializable
