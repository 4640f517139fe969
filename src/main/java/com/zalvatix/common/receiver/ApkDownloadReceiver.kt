/*
 * Reacts only when the download whose id UpdateHelper.downloadId holds completes. Other downloads
 * and events without an id are ignored, and the receiver stays registered for them. On a match it
 * unregisters first, then asks DownloadManager for a content URI of the file and starts a viewer
 * for it with the APK MIME type.
 */
package com.zalvatix.common.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvatix.common.log.DLog

/**
 * Registered for DOWNLOAD_COMPLETE while an update downloads; opens the installer for the APK that
 * UpdateHelper started, then unregisters itself.
 */
class ApkDownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        // -1 stands for a missing extra and is also downloadId's idle value, so it is rejected
        // before the id comparison.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == -1L || id != UpdateHelper.downloadId) return
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // already unregistered
        }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
        val uri = manager.getUriForDownloadedFile(id) ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, UpdateHelper.APK_MIME)
                // The read grant lets the installer open the content URI. NEW_TASK is needed
                // because a receiver's context is not an activity.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
            DLog.e("ApkDownloadReceiver", e.toString())
        }
    }
}
