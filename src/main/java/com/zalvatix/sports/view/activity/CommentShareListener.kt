/*
 * Implements the ShareSDK platform callback with empty completion, error and cancel handlers, so
 * no share result of any kind triggers any action.
 */
package com.zalvatix.sports.view.activity

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

internal class CommentShareListener: PlatformActionListener {
    override fun onComplete(
        platform: Platform?,
        i: Int,
        hashMap: HashMap<String, Any>?
    ) {

    }

    override fun onError(
        platform: Platform?,
        i: Int,
        throwable: Throwable?
    ) {

    }

    override fun onCancel(
        platform: Platform?,
        i: Int
    ) {

    }

}
