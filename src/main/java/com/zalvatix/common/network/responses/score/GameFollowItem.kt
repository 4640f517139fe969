/*
 * One entry of a GameFollowBean lists array; scores and status are nullable Strings, and stats
 * nests a FollowStats object that may also be null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameFollowItem(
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
        val stats: FollowStats?
): Serializable
