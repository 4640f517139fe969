/*
 * One serializable page of score items: page counters as strings plus a nullable FollowItemBean
 * array.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FollowBean(
        val current_page: String?, //分页当前页数
        val last_page: String?, //分页总页数
        val data: Array<FollowItemBean>? //具体比分列表


) : Serializable
