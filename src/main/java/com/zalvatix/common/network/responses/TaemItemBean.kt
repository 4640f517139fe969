/*
 * Serializable team row; its strings are fixed, but additional is a var that may be set or cleared
 * later.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class TaemItemBean(
    val team_id: String?,
    val team_name: String?,
    val team_img: String?,
    val number: String?,
    var additional: AdditionalBean?
) : Serializable {
    /**
     * 新增样式
     */
    class AdditionalBean(val drawableId: Int, val textColorId: Int) : Serializable
}
