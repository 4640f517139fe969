/*
 * Flat Serializable record for one player; every field, isHome included, is a nullable String left
 * unparsed.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballSquadHurtForBean(
        val name_j:String?,
        val place:String?,
        val number:String?,
        val player_id:String?,
        val team_id:String?,
        val reason:String?,
        val isHome:String?,
        val player_img:String?): Serializable
