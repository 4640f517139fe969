/*
 * Groups player entries by side into two nullable arrays; either may be null, so check before
 * iterating.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadFirstPublishBean(val home:Array<FirstPublishBean>?,val away:Array<FirstPublishBean>?): Serializable{
    //上场阵容
    inner class FirstPublishBean(val player_id:String?,val player_name:String?,val number:String?,val position_id:String?, val position:String?,val player_img:String?,val time:String?): Serializable
}
