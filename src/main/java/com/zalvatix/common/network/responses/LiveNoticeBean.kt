package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * Notice shown in the scrolling bar of a live room.
 */
class LiveNoticeBean(
    val content: String?
) : Serializable
