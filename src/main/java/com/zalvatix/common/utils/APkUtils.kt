package com.zalvatix.common.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.zalvatix.common.network.responses.AppConfigurationResponse

/**
 * Package facts (channel, version) and the channel-dependent switches.
 */
object APkUtils {

    private const val DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads"

    /**
     * Channel from the manifest meta-data UMENG_CHANNEL, "Unknown" when it is absent or empty.
     */
    fun getChannelName(context: Context?): String {
        if (context == null) return "Unknown"
        var channelName: String? = null
        try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData?.get("UMENG_CHANNEL")?.let { channelName = it.toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (TextUtils.isEmpty(channelName)) "Unknown" else channelName!!
    }

    fun getVerName(context: Context?): String {
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * True while the store review switches of the cached app configuration are on: is_audit "1"
     * for every channel, vivo_content 1 for the vivo channel. Then prices are shown without the
     * coin unit.
     */
    fun isHideForChannel(context: Context?): Boolean {
        if (context == null) return false
        val config = try {
            SPUtil.getValue(
                context, AppConfigurationResponse::class.java.simpleName,
                AppConfigurationResponse::class.java
            )
        } catch (e: Exception) {
            null
        } ?: return false
        if (config.is_audit == "1") return true
        return config.vivo_content == 1 && getChannelName(context).lowercase().contains("vivo")
    }

    /**
     * Whether the system download manager is enabled, so an APK can be downloaded in the app.
     */
    fun canDownloadState(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val state = context.packageManager.getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE)
            state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED &&
                    context.getSystemService(Context.DOWNLOAD_SERVICE) is DownloadManager
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the URL in a browser.
     */
    fun downloadByWeb(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
