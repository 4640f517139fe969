package com.zalvatix.common.model

import java.io.Serializable

/**
 * @Description: 球种详情
 */
data class DetailsBallModel(
    var gameId: Int?,
    var gameType: Int?
) : Serializable
