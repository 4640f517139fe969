package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 *
 * @Description 赛程列表信息
 */
data class DataScheduleCupResponse(
        var name: String?,
        var rounds: String?,
        var is_group: String?,
        var lists : Array<ScheduleCupResponse>?
) : Serializable
