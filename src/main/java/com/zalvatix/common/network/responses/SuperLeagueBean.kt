package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 超级联赛分组
 */
data class SuperLeagueBean(val group_num: String?, val group_name: String?) : Serializable
