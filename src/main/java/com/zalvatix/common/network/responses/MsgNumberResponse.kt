/*
 * Carries two unread message counts as nullable strings, not numbers.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class MsgNumberResponse(
        // 我的消息未读消息数
        val my_message : String?,
        // 系统消息未读消息数
        val system_message : String?
) : Serializable
