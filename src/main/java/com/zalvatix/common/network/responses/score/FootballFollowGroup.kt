package com.zalvatix.common.network.responses.score

import java.io.Serializable

import org.json.JSONArray

/**
 * Groups raw JSONArray rows under one date, and neither field is nullable.
 */
class FootballFollowGroup(val date: String, val lists: List<JSONArray>) : Serializable {
    // JSONArray is not Serializable, so the rows travel as their JSON text.
    private fun writeReplace(): Any = Form(date, lists.map { it.toString() })

    private class Form(val date: String, val lists: List<String>) : Serializable {
        private fun readResolve(): Any = FootballFollowGroup(date, lists.map { JSONArray(it) })
    }
}
