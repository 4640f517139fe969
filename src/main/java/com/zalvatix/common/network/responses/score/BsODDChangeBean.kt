/*
 * Six nullable strings in two parallel groups of three, each defaulting to null.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsODDChangeBean(
    val zhu_up_num: String? = null,
    val zhu_no_num: String? = null,
    val zhu_down_num: String? = null,
    val ke_up_num: String? = null,
    val ke_no_num: String? = null,
    val ke_down_num: String? = null
) : Serializable
