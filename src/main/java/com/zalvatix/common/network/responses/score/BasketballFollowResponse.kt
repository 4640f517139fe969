/*
 * Serializable holder of a date string and a reassignable, nullable array of BasketballFollowBean
 * entries.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class BasketballFollowResponse(
    val date: String?,//当前日期
    var lists: Array<BasketballFollowBean>?,//赛事集合
) : Serializable
