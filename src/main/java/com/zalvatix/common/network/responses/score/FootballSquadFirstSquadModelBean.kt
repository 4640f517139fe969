/*
 * Pairs home and away player arrays; entries are an inner class, so each keeps a reference to its
 * Serializable outer bean.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadFirstSquadModelBean(val home:Array<FirstSquadModelBean>?,val away:Array<FirstSquadModelBean>?): Serializable{
    //常规首发
    inner class FirstSquadModelBean(val player_id:String?, val player_name:String?, val number:String?, val is_shoufa:String?,  val position_id:String?, val position:String?,  val player_img:String?): Serializable
}
