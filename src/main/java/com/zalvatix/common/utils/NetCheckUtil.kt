package com.zalvatix.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network availability check.
 */
object NetCheckUtil {

    @Suppress("DEPRECATION")
    fun checkNet(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
