/*
 * Sets up process-wide services when the app starts and tracks the current activity. onCreate
 * first stores the application context in the companion, because the HTTP interceptor is built
 * from it. It then configures the HttpClient singleton in this order: init, host, logging,
 * interceptor, initialize. Next it pre-initializes the analytics SDK with the manifest channel,
 * hands off to InitializeService and registers the lifecycle callback. Finally it installs an HTTP
 * response cache of 1024 * 1024 * 128 = 134,217,728 bytes under cacheDir/http.
 */
package com.zalvatix.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.text.TextUtils
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.HttpClient
import com.zalvatix.common.network.HttpInterceptor
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File

open class App : Application() {
    companion object {
        /**
         * Renaming the getter keeps it from clashing on the JVM with the explicit getContext()
         * below.
         */
        @get:JvmName("context")
        var context: Context? = null
            private set
        fun getContext(): Context? = context
        val TAG: String = App::class.java.simpleName
        /**
         * Only the lifecycle callback below writes this. It is null before any activity is
         * created, and again after the current one is destroyed.
         */
        var currentActivity: Activity? = null
            internal set
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        DLog.enabled = true
        HttpClient.init()
        HttpClient.getInstance()?.hostUrl = Constant.DOMAIN
        HttpClient.getInstance()?.openLOG = DLog.enabled
        // Relies on context being assigned at the start of onCreate; the !! would throw if this
        // ran earlier.
        HttpClient.getInstance()?.interceptor = HttpInterceptor(context!!)
        HttpClient.getInstance()?.initialize()
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getChannelName(context));
        InitializeService.init(this)
        registerActivityLifecycleCallbacks(callback)
        //设置缓存
        HttpResponseCache.install(
            File(applicationContext.cacheDir, "http"),
            1024 * 1024 * 128.toLong()
        )
    }

    /**
     * Completes the analytics setup that onCreate only pre-initializes, using the same channel
     * lookup.
     */
    private fun initUMeng() {
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            getChannelName(context),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        );
        // 采用MANUAL页面采集模式，手动统计pageview
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }


    /**
     * Returns null only for a null context. Otherwise it returns the UMENG_CHANNEL meta-data value
     * as text, or "Unknown" when the value is absent or empty or the package lookup fails.
     */
    open fun getChannelName(ctx: Context?): String? {
        if (ctx == null) {
            return null
        }
        var channelName: String? = null
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    ctx.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenating with "" turns any meta-data type into text; an integer 7
                        // becomes "7".
                        channelName = applicationInfo.metaData["UMENG_CHANNEL"]?.let { "" + it }
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The assertion holds because a null or empty channelName has already been replaced by
        // "Unknown".
        return (if (TextUtils.isEmpty(channelName)) "Unknown" else channelName)!!
    }

    private val callback: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = activity
            DLog.d(TAG, "onActivityCreated...")
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
            DLog.d(TAG, "onActivityStarted...")
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            DLog.d(TAG, "onActivityResumed...")
        }

        // A paused activity stays current; only created, started, resumed and paused events update
        // it, and destroying the current activity clears it.
        override fun onActivityPaused(activity: Activity) {
            currentActivity = activity
            DLog.d(TAG, "onActivityPaused...")
        }

        override fun onActivityStopped(activity: Activity) {
            DLog.d(TAG, "onActivityStopped...")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // The identity check means destroying a background activity does not clear a newer
            // current one.
            if (currentActivity === activity) {
                currentActivity = null
            }
            DLog.d(TAG, "onActivityDestroyed...")
        }
    }
}
