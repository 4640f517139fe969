/*
 * Starts the app's third-party SDKs (MobSDK with MobPush, JVerificationInterface, AMapClient,
 * Bugly, UMConfigure logging) away from the main thread. This happens either inside this
 * IntentService or on a plain thread. start() sends an intent with ACTION_INIT_WHEN_APP_CREATE.
 * onCreate makes the service a foreground service on API 26+, and onHandleIntent then checks the
 * action and runs performInit, which calls initMob before the other SDKs. The companion's init()
 * repeats nearly the same steps on a new Thread, without the service and without UMConfigure. Both
 * paths store the push registration id through SPUtil with App.context, so App.context must be set
 * before the id callback fires.
 */
package com.zalvatix.common.utils

import android.app.Application
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCallback
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure

/**
 * IntentService handles queued intents one at a time on a single worker thread and stops itself
 * when the queue is empty.
 */
class InitializeService : IntentService("InitializeService") {

    companion object {
        private val TAG = InitializeService::class.java.simpleName
        /**
         * Only an intent with exactly this action reaches performInit; any other action is just
         * logged by onHandleIntent.
         */
        const val ACTION_INIT_WHEN_APP_CREATE = "com.zalvatix.common.service.action.app.create"

        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            intent.action = ACTION_INIT_WHEN_APP_CREATE
            // From API 26 the service is started with startForegroundService, which requires the
            // service to call startForeground soon after; onCreate does that under the same
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Returns at once, while the SDK setup runs on a new thread, so callers cannot tell when
         * the SDKs are ready; this path skips UMConfigure and passes the Application as context.
         */
        fun init(applicationContext: Application) {

            Thread(Runnable {
                /*Mob init*/
                MobSDK.init(applicationContext)
                // Reports the privacy-policy grant as accepted right after MobSDK.init, before any
                // MobPush call is made.
                MobSDK.submitPolicyGrantResult(true, null)
                // The id arrives asynchronously. The callback stores it JSON-encoded under the key
                // RegistrationId, so a null id is saved as the text null. App.context!! throws if
                // App.context is still null when the callback runs.
                MobPush.getRegistrationId(object : MobPushCallback<String> {
                    override fun onCallback(s: String?) {
                        DLog.d(TAG, "RegistrationId:$s")
                        SPUtil.putValue(App.context!!,"RegistrationId",s)
                    }
                })
                MobPush.setAlias("a")
                MobPush.addTags(arrayOf("b"))
                // Every receiver method only writes a log line, for alias and tag results, custom
                // and notification messages, and notification taps; no message content is used.
                MobPush.addPushReceiver(object : MobPushReceiver {
                    override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorCode: Int) {
                        DLog.d(TAG, "别名操作回调:" + alias + ",operation:" + operation + ",errorCode:" + errorCode)
                    }

                    override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
                        DLog.d(TAG, "接收到自定义消息（透传消息）")
                    }

                    override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
                        DLog.d(TAG, "接收到通知消息")
                    }

                    override fun onTagsCallback(context: Context?, tags: Array<String>?, operation: Int, errorCode: Int) {
                        DLog.d(TAG, "标签操作回调")
                    }

                    override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
                        DLog.d(TAG, "通知被点击事件")
                    }
                })
                // The return value is not used.
                MobPush.getAlias()
                /*JiGuangAuth Init*/
                JVerificationInterface.init(App.context)
                // isInitSuccess is read straight after init, so the log shows only the state init
                // reported at that moment.
                DLog.d(TAG, "激光认证初始化" + (if (JVerificationInterface.isInitSuccess()) "成功" else "失败"))
                // The verification SDK's debug output follows DLog.enabled, so it is turned on and
                // off together with the app's own logging.
                JVerificationInterface.setDebugMode(DLog.enabled)
                /*高德地图Init*/
                AMapClient.onInit(applicationContext)

                /*Bugly Init*/
                Bugly.init(applicationContext, Constant.BUGLY_APPID, false)
            }).start()
        }
    }

    /**
     * Runs on the IntentService worker thread, which keeps the blocking SDK setup off the main
     * thread. A null intent or another action skips the setup but is still logged.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            if (ACTION_INIT_WHEN_APP_CREATE == intent.action) {
                /*真正执行初始化App的地方*/
                performInit()
            }
        }
        DLog.d(TAG, "onHandleIntent")
    }

    /**
     * Passes the call straight to IntentService, which queues the intent for onHandleIntent and
     * returns its default restart mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * On API 26+ this creates a low-importance channel and calls startForeground with notification
     * id 1 before super.onCreate. That meets the startForeground requirement of
     * startForegroundService. Below API 26 the service stays in the background.
     */
    override fun onCreate() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelID = "id"
            val channelName = "name"
            val channel = NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW)

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

            // The notification sets only the channel id and no text or icon.
            val notification = Notification.Builder(this, channelID)
                .build()

            startForeground(1, notification)
        }
        DLog.d(TAG, "onCreate")

        super.onCreate()
    }

    /**
     * 具体执行初始化的核心函数
     */
    private fun performInit() {
        //Mob init
        initMob()
        //JiGuang Auth Init
        JVerificationInterface.init(App.context)
        DLog.d(TAG, "激光认证初始化" + (if (JVerificationInterface.isInitSuccess()) "成功" else "失败"))
        JVerificationInterface.setDebugMode(DLog.enabled)
        //友盟Init
        initUMeng()
        //高德地图Init
        AMapClient.onInit(this)
        //Bugly Init
        Bugly.init(applicationContext, Constant.BUGLY_APPID, false)
    }

    /**
     * 初始化 MobSDK 与 MobPush
     */
    private fun initMob() {
        // Passes the service as context, while the companion init passes the Application.
        MobSDK.init(this)
        MobSDK.submitPolicyGrantResult(true, null)

        // 获取推送设备id
        MobPush.getRegistrationId(object : MobPushCallback<String?> {
            override fun onCallback(s: String?) {
                DLog.d(TAG, "RegistrationId:$s")
                SPUtil.putValue(App.context!!,"RegistrationId",s)
            }
        })

        // 设置别名标签
        MobPush.setAlias("a")
        MobPush.addTags(arrayOf("b"))

        // 监听推送消息
        MobPush.addPushReceiver(object : MobPushReceiver {
            override fun onCustomMessageReceive(p0: Context?, p1: MobPushCustomMessage?) {
                // 接收到自定义消息（透传消息）
                DLog.d(TAG, "接收到自定义消息（透传消息）")
            }

            override fun onNotifyMessageReceive(p0: Context?, p1: MobPushNotifyMessage?) {
                // 接收到通知消息
                DLog.d(TAG, "接收到通知消息")
            }

            override fun onTagsCallback(p0: Context?, p1: Array<out String>?, p2: Int, p3: Int) {
                // 标签操作回调
                DLog.d(TAG, "标签操作回调")
            }

            override fun onAliasCallback(p0: Context?, p1: String?, p2: Int, p3: Int) {
                // 别名操作回调
                DLog.d(TAG, "别名操作回调:" + p1 + ",operation:" + p2 + ",errorCode:" + p3)
            }

            override fun onNotifyMessageOpenedReceive(p0: Context?, p1: MobPushNotifyMessage?) {
                // 通知被点击事件
                DLog.d(TAG, "通知被点击事件")
            }

        })

        // 获取别名
        MobPush.getAlias()
    }

    /**
     * 开启友盟日志
     */
    private fun initUMeng() {
        // Turns on UMConfigure logging regardless of DLog.enabled.
        UMConfigure.setLogEnabled(true)
    }


    /**
     * Reads the UMENG_CHANNEL entry from the app's manifest meta-data. Only a null context returns
     * null. A missing package, missing meta-data, a missing key or an empty value all return
     * Unknown; for example, a manifest with no meta-data block gives Unknown.
     */
    fun getChannelName(ctx: Context?): String? {
        if (ctx == null) {
            return null
        }
        var channelName: String? = null
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // toString turns any metadata type into text, e.g. an integer
                        // 5 becomes "5".
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL")?.toString()
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The exception is only printed; channelName stays null, so the method returns
            // Unknown.
            e.printStackTrace()
        }

        return if (TextUtils.isEmpty(channelName)) "Unknown" else channelName
    }
}
