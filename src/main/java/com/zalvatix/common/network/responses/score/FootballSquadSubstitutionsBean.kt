/*
 * Each SubstitutionsBean row packs two players, as h_ and a_ fields, with one shared time; both
 * arrays and every field may be null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadSubstitutionsBean(val home:Array<SubstitutionsBean>?,val away:Array<SubstitutionsBean>?): Serializable{
    //替换
   inner class SubstitutionsBean(val h_id:String?,val h_name:String?,val h_number:String?,val h_position:String?,val h_img:String?,val time:String?,
                                 val a_id:String?,val a_name:String?,val a_number:String?,val a_position:String?,val a_img:String?): Serializable
}
