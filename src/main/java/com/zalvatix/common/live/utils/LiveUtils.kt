/*
 * Builds chat client options with an app key and tenant id, then initializes the UI provider only
 * when client init returns true.
 */
package com.zalvatix.common.live.utils

import android.content.Context

import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.easeui.UIProvider

object LiveUtils {
    fun initChatSdk(context: Context) {
        val options = ChatClient.Options()
        options.appkey = "YOUR_APP_KEY"
        options.tenantId = "YOUR_TENANT_ID"
        if (ChatClient.getInstance().init(context, options)) UIProvider.getInstance().init(context)
    }
}
