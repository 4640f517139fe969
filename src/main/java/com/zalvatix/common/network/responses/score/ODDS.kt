package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 *
 *@Description:欧赔
 */
data class ODDS(
    val home_chu: String? = null,//主赔
    val ping_chu: String? = null,//平赔
    val away_chu: String? = null,//客赔
    val rate_chu: String? = null,//赔付率
    val home_ji: String? = null,
    val ping_ji: String? = null,
    val away_ji: String? = null,
    val rate_ji: String? = null
) : Serializable
