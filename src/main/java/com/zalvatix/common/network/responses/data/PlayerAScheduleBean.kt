/*
 * Groups one date's schedule entries, each giving the home and away sides with ids, names, images,
 * score and points as nullable strings.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * Data class equality compares lists by array identity, so two beans with equal contents in
 * distinct arrays are not equal.
 */
data class PlayerAScheduleBean (
    val date: String?,
    val lists: Array<ScheduleItemBean>?
) : Serializable {

    inner class ScheduleItemBean(
        val game_id: String?,
        val home_id: String?,
        val away_id: String?,
        val gtime: String?,
        val union_name: String?,
        val home_name: String?,
        val away_name: String?,
        val score: String?,
        val home_team_img: String?,
        val away_team_img: String?,
        val points: String?
    ) : Serializable
}
