package com.zalvatix.common.model

import java.io.Serializable

import org.json.JSONArray

/**
 * As a data class, equals and hashCode include the mutable top and isCollect flags, so toggling
 * them changes equality.
 */
data class FootballFollowModel(
    val groupName: String?,
    val model: JSONArray?,
    var top: Boolean = false,
    var isCollect: Boolean = false
): Serializable
