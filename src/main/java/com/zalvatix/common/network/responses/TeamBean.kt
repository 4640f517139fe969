package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 赛季队伍排名
 */
data class TeamBean(
    val type: String?, //排名类型
    val name: String?,  ///名称
    val lists: Array<TaemItemBean>?,
) : Serializable
