/*
 * Carries a group name, a JSONArray of rows and top and collect flags. Java serialization goes
 * through the private Form class.
 */
package com.zalvatix.common.model

import java.io.Serializable

import org.json.JSONArray

data class FootballFollowModel(
    val groupName: String?,
    val model: JSONArray?,
    var top: Boolean = false,
    var isCollect: Boolean = false
): Serializable {
    // JSONArray is not Serializable, so the rows travel as their JSON text.
    private fun writeReplace(): Any = Form(groupName, model?.toString(), top, isCollect)

    private class Form(val groupName: String?, val model: String?, val top: Boolean, val isCollect: Boolean) : Serializable {
        // Rebuilds the data class by reparsing the JSON text. A null text gives a null model.
        private fun readResolve(): Any = FootballFollowModel(groupName, model?.let { JSONArray(it) }, top, isCollect)
    }
}
