/*
 * Flat Serializable record for one game: ids, names, status, time and scores stay nullable
 * Strings, flags such as is_follow and is_video included, while lives_data nests an array of
 * PlayerLinkBean items.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class GameBasicInfoBean(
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
        val h_team_img:String?,
        val a_team_img:String?,
        val is_follow:String?,
        val is_video:String?,
        val lives_data:Array<PlayerLinkBean>?): Serializable
