/*
 * Game row like the other game beans, but follow and top are var so code can change them in place
 * after parsing; top is false when the constructor omits it.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameImmediateBean(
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
        val is_video:String?,
        val baoliao:String?,
        val stats: Stats?,
        var top:Boolean = false
): Serializable
