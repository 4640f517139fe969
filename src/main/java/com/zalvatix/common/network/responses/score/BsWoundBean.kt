package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * 伤停名单Bean
 * */
data class BsWoundBean(
    val team: String?, //球队
    val player: String?, //球员
    val position: String?, //球员位置
    val reason: String?, //原因
    val date: String?, //预计复出时间
    val remark: String?, //说明
    ) : Serializable{
}
