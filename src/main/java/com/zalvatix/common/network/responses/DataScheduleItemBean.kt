/*
 * Immutable Serializable data class holding one game's fields as nullable strings, with generated
 * equality and copy.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class DataScheduleItemBean(
        val game_id: String?,
        val date: String?,
        val game_state: String?,
        val score: String?,
        val hname: String?,
        val aname: String?,
        val himg: String?,
        val aimg: String?
) : Serializable
