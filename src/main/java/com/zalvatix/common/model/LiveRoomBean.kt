package com.zalvatix.common.model

import java.io.Serializable

/**
 * Chat room of a live game; room is the chat-room id.
 */
class LiveRoomBean(
    val room: String?
) : Serializable
