/*
 * Same shape as the squad beans: nullable home and away arrays of inner-class entries, each with
 * an optional time string.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadSubstituteBean(val home:Array<SubstituteBean>?,val away:Array<SubstituteBean>?): Serializable{
    //替补
    inner class SubstituteBean(val player_id:String?,val player_name:String?,val number:String?, val position_id:String?,val position:String?,val player_img:String?,val time:String?): Serializable
}
