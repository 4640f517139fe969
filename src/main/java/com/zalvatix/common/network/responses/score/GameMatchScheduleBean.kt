/*
 * Shares its fields with GameImmediateBean but uses MatchScheduleStats; only follow is var, so it
 * alone can change after construction.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameMatchScheduleBean(
    val type:String?,
    val game_id:String?,
    val union_id:String?,
    val bo:String?,
    val u_name:String?,
    val h_name:String?,
    val a_name:String?,
    val status:String?,
    val gtime:String?,
    val h_score:String?,
    val a_score:String?,
    var follow:String?,
    val stats: MatchScheduleStats?,
    val baoliao:String?,
    val is_video:String?
): Serializable
