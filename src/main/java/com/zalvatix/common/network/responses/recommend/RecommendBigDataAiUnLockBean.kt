package com.zalvatix.common.network.responses.recommend

import java.io.Serializable

/**
 * Result of unlocking an AI prediction or record; status 200 means unlocked.
 */
class RecommendBigDataAiUnLockBean(
    val status: Int?,
    val msg: String?
) : Serializable
