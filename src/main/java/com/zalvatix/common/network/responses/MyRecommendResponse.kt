/*
 * Serializable holder of a title, a time and two nullable Int counts.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class MyRecommendResponse(
    val title: String?,
    val time: String?,
    val read_num: Int?,
    val praise_num: Int?
) : Serializable
