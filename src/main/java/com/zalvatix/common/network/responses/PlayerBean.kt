/*
 * Groups an array of player entries under a type and a name. Data-class equality compares lists by
 * array reference.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class PlayerBean(

    val type: String?,
    val name:String?,
    val lists:Array<PlayerItemBean>?
):Serializable
