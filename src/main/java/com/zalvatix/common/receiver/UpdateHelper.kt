package com.zalvatix.common.receiver

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.zalvatix.common.log.DLog

/**
 * Downloads a new APK with the system download manager. ApkDownloadReceiver installs it when the
 * download completes.
 */
object UpdateHelper {

    /** Id of the download in progress, or -1. */
    var downloadId = -1L
        private set

    fun toUpdate(url: String, ver: String?, context: Context) {
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle("正在下载新版本${ver ?: ""}")
                .setMimeType(APK_MIME)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_${ver ?: "latest"}.apk")
            downloadId = manager.enqueue(request)
        } catch (e: Exception) {
            DLog.e("UpdateHelper", e.toString())
        }
    }

    const val APK_MIME = "application/vnd.android.package-archive"
}
