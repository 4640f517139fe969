package com.zalvatix.common.network.responses.score

import java.io.Serializable

import org.json.JSONArray

/**
 * Groups raw JSONArray rows under one date, and neither field is nullable.
 */
class FootballFollowGroup(val date: String, val lists: List<JSONArray>) : Serializable
