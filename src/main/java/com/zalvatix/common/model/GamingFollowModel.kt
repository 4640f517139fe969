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
): Serializable {
    // JSONArray is not Serializable, so the rows travel as their JSON text.
    private fun writeReplace(): Any = Form(groupName, model?.toString(), isCollect)

    private class Form(val groupName: String?, val model: String?, val isCollect: Boolean) : Serializable {
        private fun readResolve(): Any = GamingFollowModel(groupName, model?.let { JSONArray(it) }, isCollect)
    }
}
