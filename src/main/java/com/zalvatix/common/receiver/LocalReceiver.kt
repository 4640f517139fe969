/*
 * Broadcast receiver that hands each received intent to a single replaceable listener through
 * onSucceed.
 */
package com.zalvatix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvatix.common.network.IReceivedListener

class LocalReceiver : BroadcastReceiver() {

    private var mOnReceiveListener: IReceivedListener<Intent>? = null

    fun setOnReceiveListener(receiver: IReceivedListener<Intent>) {
        mOnReceiveListener = receiver
    }

    /**
     * Broadcasts that arrive before any listener is set are silently dropped.
     */
    override fun onReceive(context: Context, intent: Intent) {
        mOnReceiveListener?.apply { onSucceed(intent) }
    }
}
