package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * Every field is a nullable String, and Serializable lets an instance be put into Intent extras.
 */
data class SameItemBean(
    val yinglv: String?, //主场胜
    val pinglv: String?, //平
    val shulv: String?, //客场胜
    val home_chu: String?, //主场赔率
    val handcp_chu: String?, //让球赔率
    val away_chu: String? //客场胜赔率

    ) : Serializable
