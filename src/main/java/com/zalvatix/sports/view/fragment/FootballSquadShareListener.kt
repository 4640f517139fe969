/*
 * Receives the share results for the squad, but its cancel, complete and error callbacks all have
 * empty bodies, so every outcome is ignored.
 */
package com.zalvatix.sports.view.fragment

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import java.util.HashMap

/**
 * 阵容分享回调
 */
class FootballSquadShareListener : PlatformActionListener {

    override fun onCancel(platform: Platform?, action: Int) {

    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {

    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {

    }
}
