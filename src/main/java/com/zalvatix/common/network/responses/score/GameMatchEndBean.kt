/*
 * Game row whose stats field is the nested MatchEndStats, holding per-side String arrays.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameMatchEndBean(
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
    val follow:String?,
    val stats: MatchEndStats?
): Serializable{

    /**
     * Nested rather than inner, so it holds no reference to the outer bean and can be built on its
     * own.
     */
    class MatchEndStats(
        val home:Array<String>?,
        val away:Array<String>?
    ):Serializable
}
