/*
 * Describes one football match for a detail screen: ids, time, team names, scores, card and corner
 * counts, ranks, state flags and media links. Every field is nullable and most are strings, flags
 * included, so readers must null-check and convert each value themselves; only has_zhenrong and
 * has_qingbao are typed Int.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * union_name and both team-name fields are string arrays, not single strings, and isanimation and
 * is_animation are two distinct fields; lives_data holds PlayerLinkBean entries.
 */
class FootballShowBasicInfoBean(
        val game_id: String?,                  //比赛id
        val union_id: String?,                  //联赛id
        val gtime: String?,                     //比赛时间
        val game_half_time: String?,
        val home_team_id: String?,
        val away_team_id: String?,
        val union_name: Array<String>?,

        val union_color: String?,
        val home_team_name: Array<String>?,
        val away_team_name: Array<String>?,
        val score: String?,
        val half_score: String?,
        val red_card: String?,
        val yellow_card: String?,
        val corner: String?,
        val home_team_rank: String?,
        val away_team_rank: String?,
        val game_state: String?,                //比赛状态
        val is_betting: String?,                //是否开盘
        val isanimation: String?,
        val home_team_img: String?,
        val away_team_img: String?,
        val is_follow: String?,
        val is_video: String?,
        val lives_data: Array<PlayerLinkBean>?,
        val is_animation: String?,
        val has_animation: String?,
        val animation_url: String?,
        val has_zhenrong: Int?,
        val has_qingbao: Int?
) : Serializable
