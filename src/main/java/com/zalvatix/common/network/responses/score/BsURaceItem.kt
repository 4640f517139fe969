/*
 * Nine nullable strings, all required; because it is Serializable, the arrays of these items in
 * BsURaceBean can be serialized.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsURaceItem(
    val sai: String?,
    val sheng: String?,
    val fu: String?,
    val de: String?,
    val shi: String?,
    val jing: String?,
    val ranking: String?,
    val shenglv: String?,
    val quanchang: String?
) : Serializable
