/*
 * Holds league_type, year strings and rangqiu and daxiao arrays.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * Both arrays default to null when omitted.
 */
class SuperInfoDiskdriveBean(
    val league_type: String?,
    val year: Array<String>?,
    val rangqiu: Array<RangQiuBean>? = null,
    val daxiao: Array<DaXiaoBean>? = null
) : Serializable
