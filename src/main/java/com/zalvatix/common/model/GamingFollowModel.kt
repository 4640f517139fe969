package com.zalvatix.common.model

import java.io.Serializable

import org.json.JSONArray

/**
 * As a data class, equals and hashCode include isCollect, so changing it changes equality.
 */
data class GamingFollowModel(
    val groupName: String?,
    val model: JSONArray?,
    var isCollect: Boolean = false
): Serializable
