/*
 * Runs the app's main screen: it binds the MQTT service, loads the home fragment and checks for an
 * update when online, and swaps content through the presenter when a bottom navigation item is
 * clicked or a FragmentJumpEvent arrives. MQTT pushes come back through setMessage and are re-sent
 * as local broadcasts carrying the topic and message. The update path runs from onInit to
 * presenter.onGetUpdate, then the presenter's onSetUpdate callback, then a dialog that asks for
 * storage permission before downloading. Constant.ON_PRE_LOGIN and Constant.IMMEDIATE_USE_RED are
 * read in onResume. Preference flags make the red packet and newbie guide dialogs appear once.
 */
package com.zalvatix.sports.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.EFView
import com.zalvatix.common.mqtt.IGetMessageCallBack
import com.zalvatix.common.mqtt.MQTTDialogService
import com.zalvatix.common.mqtt.MQTTService
import com.zalvatix.common.mqtt.MyServiceConnection
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.receiver.ApkDownloadReceiver
import com.zalvatix.common.receiver.UpdateHelper
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.NetCheckUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MainAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMainAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.HomePageFragment
import com.zalvatix.sports.view.fragment.NewbieGuideDialogFragment
import com.zalvatix.sports.view.fragment.RedPacketDialogFragment
import com.zalvatix.sports.view.fragment.VersionUpdateDialogFragment
import com.zalvatix.sports.view.inter.IMainAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the click listener for the navigation items and super_in_iv, and
 * the MQTT message callback.
 */
class MainActivity : BaseActivity<IMainAPresenter>(), IMainAView,
    View.OnClickListener, IGetMessageCallBack {

    private val TAG = MainActivity::class.java.simpleName

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0

    /**
     * Created in onInit before bindService and unbound in onDestroy when non-null. setMessage also
     * reads its mqttService.
     */
    private var serviceConnection: MyServiceConnection? = null

    /**
     * Copied from serviceConnection each time a message containing "game_id" arrives.
     */
    private var mqttService: MQTTService? = null

    /**
     * Requested through askCompactPermissions before an APK download starts.
     */
    val PERMISSIONS_STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    override fun onGetSupportFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun onGetPresenter(): IMainAPresenter {
        // Built with the application context and this activity as the view, so results such as
        // onSetUpdate come back here. It throws if App.context is null.
        return MainAPresenterImpl(App.context!!, this)
    }

    override fun onResume() {
        super.onResume()
        // When the flag is set, the home content and navigation_main are selected once, then the
        // flag is cleared. onClick also clears it.
        if (Constant.ON_PRE_LOGIN) {
            jumpForBall()
            navigation_main.isChecked = true
            Constant.ON_PRE_LOGIN = false
        }
        // This flag is not cleared here. While it stays set, each resume requests FRAGMENT_MAIN
        // and then clicks super_in_iv, whose onClick branch requests FRAGMENT_HOME through
        // jumpForBall.
        if (Constant.IMMEDIATE_USE_RED) {
            presenter.requestReplaceView(EFView.FRAGMENT_MAIN)
            super_in_iv.performClick()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        hideNavigator()
        setStatusBarTransparent(true)
        super_in_iv.setOnClickListener(this)

        // After 500 ms a tap on super_in_iv is simulated, which checks navigation_main and runs
        // jumpForBall just like a user tap.
        super_in_iv.postDelayed({
            super_in_iv.performClick()
        }, 500)

        // The callback is attached before binding, so messages from the bound service reach
        // setMessage. BIND_AUTO_CREATE creates the service if it is not running.
        serviceConnection = MyServiceConnection()
        serviceConnection?.setIGetMessageCallBack(this)

        bindService(
            Intent(
                onGetContext(),
                MQTTService::class.java
            ), serviceConnection!!, Context.BIND_AUTO_CREATE
        )

        //首次进入显示红包弹窗
        if (SPUtil.getValue(this, "redPacket", Boolean::class.java) == false || SPUtil.getValue(
                this,
                "redPacket",
                Boolean::class.java
            ) == null
        ) {
            // The flag is written before the dialog is shown. Once it is true, neither condition
            // matches, so the dialog never appears again.
            SPUtil.putValue(this, "redPacket", true)
            showRedPacketDialog()
        }

        // Offline, no home fragment is committed and the update check is skipped. Only a toast is
        // shown.
        if (NetCheckUtil.checkNet(onGetContext())) {
            setDefaultFragment()

            // The cached configuration is stored under its class simple name and is null if
            // nothing has been saved.
            val model = SPUtil.getValue(
                onGetContext(), AppConfigurationResponse::class.simpleName!!,
                AppConfigurationResponse::class.java
            )

            // An explicit false skips the update check. A null config or null flag does not.
            // This is plain string inequality, not a version order, so any configured version that
            // differs from the installed one starts the update request. A blank ver never does.
            if (model?.app_upgrade?.verpd != false && model?.app_upgrade?.ver?.isNotBlank() == true && model?.app_upgrade?.ver != APkUtils.getVerName(
                    this
                )
            ) {
                // The two store labels map to short codes. Any other channel value is passed on as
                // its toString.
                var channelName = APkUtils.getChannelName(this)
                channelName = when (channelName) {
                    "百度手机助手" -> "baidu"
                    "谷歌市场" -> "google"
                    else -> {
                        channelName.toString()
                    }
                }
                // The presenter's answer arrives in onSetUpdate.
                presenter.onGetUpdate(channelName)
            }
        } else {
            onShowToastLength("网络不可用")
        }

        val userInfoBean = SPUtil.getValue(
            this,
            UserInfoBean::class.simpleName!!,
            UserInfoBean::class.java
        )
        // The stored token is removed whenever there is no cached user or the user's phone is null
        // or blank.
        if (userInfoBean == null || userInfoBean.phone.isNullOrBlank()) {
            SPUtil.remove(this, Constant.MODEL_TOKEN_MODEL)
        }
    }

    /**
     * Replaces R.id.content with HomePageFragment.oldInstance(). If that returns null, nothing is
     * committed. commit() applies the change asynchronously.
     */
    private fun setDefaultFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        val homePageFragment = HomePageFragment.oldInstance()
        homePageFragment?.let {
            beginTransaction.replace(
                R.id.content,
                it
            ).commit()
        }
    }

    //接收跳转事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FragmentJumpEvent) {
        // FRAGMENT_MEMBER checks navigation_vip. Every other model checks navigation_super_in.
        // Either way the presenter then switches the view.
        if (event.mainModel == EFView.FRAGMENT_MEMBER) {
            navigation_vip.isChecked = true
        } else {
            navigation_super_in.isChecked = true
        }
        presenter.requestReplaceView(event.mainModel)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onClick(v: View?) {
        Constant.ON_PRE_LOGIN = false
        // All clicks except navigation_me and navigation_mine set a light status bar on API 23 and
        // above. A null view also passes this test.
        if (v?.id != R.id.navigation_me && v?.id != R.id.navigation_mine && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        when (v?.id) {
            R.id.navigation_home -> {
                MobclickAgent.onEvent(this, UmEvent.bf)
                // Each tab checks the network first. When offline it shows a toast and the current
                // content stays.
                if (NetCheckUtil.checkNet(onGetContext())) {
                    presenter.requestReplaceView(EFView.FRAGMENT_MAIN)
                    // The newbie guide opens only on the first home tab click made while online.
                    // The flag is saved before the dialog opens.
                    if (SPUtil.getValue(
                            this,
                            "firstEnterFootball",
                            Boolean::class.java
                        ) == false || SPUtil.getValue(
                            this,
                            "firstEnterFootball",
                            Boolean::class.java
                        ) == null
                    ) {
                        SPUtil.putValue(this, "firstEnterFootball", true)
                        NewbieGuideDialogFragment()
                            .setLayoutId(R.layout.fragment_newbie_guide_dialog)
                            ?.setConvertListener(object : ViewConvertListener() {
                                // Guide steps: image 1 is shown, a tap moves to image 2, and a tap
                                // on image 2 dismisses the dialog. Image 3 stays hidden in this
                                // code.
                                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                                    val newbieGuide1 = holder.getView<ImageView>(R.id.newbie_guide1)
                                    val newbieGuide2 = holder.getView<ImageView>(R.id.newbie_guide2)
                                    val newbieGuide3 = holder.getView<ImageView>(R.id.newbie_guide3)
                                    newbieGuide1.visibility = View.VISIBLE
                                    newbieGuide2.visibility = View.GONE
                                    newbieGuide3.visibility = View.GONE
                                    newbieGuide1.setOnClickListener {
                                        newbieGuide1.visibility = View.GONE
                                        newbieGuide2.visibility = View.VISIBLE
                                    }
                                    newbieGuide2.setOnClickListener {
                                        newbieGuide1.visibility = View.GONE
                                        newbieGuide2.visibility = View.GONE
                                        dialog.dismiss()
                                    }
                                }
                            })
                            ?.show(supportFragmentManager)
                            ?.setOutCancel(false)
                    }
                } else {
                    onShowToastLength("网络不可用")
                }
            }
            R.id.navigation_super_in -> {
                // jumpForBall runs before the network check, so the animation and view switch
                // happen even when offline. The toast only warns.
                jumpForBall()
                if (!NetCheckUtil.checkNet(onGetContext())) {
                    onShowToastLength("网络不可用")
                }
            }
            R.id.navigation_vip -> {
                MobclickAgent.onEvent(this, UmEvent.tj)
                if (NetCheckUtil.checkNet(onGetContext())) {
                    presenter.requestReplaceView(EFView.FRAGMENT_MEMBER)
                } else {
                    onShowToastLength("网络不可用")
                }
            }
            R.id.navigation_mine -> {
                MobclickAgent.onEvent(this, UmEvent.sq)
                if (NetCheckUtil.checkNet(onGetContext())) {
                    presenter.requestReplaceView(EFView.FRAGMENT_SUPER_ENTRY)
                } else {
                    onShowToastLength("网络不可用")
                }
            }
            R.id.navigation_me -> {
                MobclickAgent.onEvent(this, UmEvent.wd)
                if (NetCheckUtil.checkNet(onGetContext())) {
                    // Logged-in users get FRAGMENT_MINE. Otherwise LoginActivity starts and the
                    // current content stays.
                    if (AccountUtil.isLogin(onGetContext())) {
                        presenter.requestReplaceView(EFView.FRAGMENT_MINE)
                    } else {
                        startActivity(LoginActivity::class.java)
                    }
                } else {
                    onShowToastLength("网络不可用")
                }
            }
            R.id.super_in_iv -> {
                // This is the same path taken by the delayed click in onInit and by onResume when
                // IMMEDIATE_USE_RED is set.
                navigation_main.isChecked = true
                jumpForBall()
            }
        }
    }

    /**
     * Example: with exitTime 0, a press at 10000 ms gives a gap of 10000, which is more than 2000,
     * so the toast shows and exitTime becomes 10000. A press at 11500 gives 1500, so the activity
     * finishes and the process exits. A press at 12500 would show the toast again. The back key
     * never reaches super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                finish()
                System.exit(0)
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Logs an analytics event, plays cb_translate on super_in_iv and requests FRAGMENT_HOME.
     * onResume and two onClick branches use it.
     */
    private fun jumpForBall() {
        MobclickAgent.onEvent(this, UmEvent.sy)
        val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.cb_translate)
        super_in_iv.startAnimation(loadAnimation)
        presenter.requestReplaceView(EFView.FRAGMENT_HOME)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These steps mirror onInit: unregister from EventBus, unbind the MQTT connection if one
        // was created, and stop MQTTDialogService.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection!!)
        }
        stopService(Intent(App.context, MQTTDialogService::class.java))
    }

    /**
     * 收到推送
     */
    override fun setMessage(topic: String, message: String?) {
        // Null or blank messages are only logged.
        if (message.isNullOrBlank())
            DLog.e(TAG, "推送内容为空!!!")
        else {
            // Any message without the substring "game_id" is logged and dropped. Only messages
            // containing it are broadcast.
            if (message.indexOf("game_id") != -1) {
                try {
                    DLog.d(TAG, "topic->$topic: $message")
                    mqttService = serviceConnection?.mqttService
                    // Every branch sends the same kind of intent: action Constant.LOCAL_BROADCAST
                    // with "topic" and "message" extras. Receivers tell the messages apart by the
                    // topic extra.
                    if (topic == Constant.MQTT_TOPIC_BF_CHANGE) {
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", Constant.MQTT_TOPIC_BF_CHANGE)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    } else if (topic == Constant.MQTT_TOPIC_SB_CHANGE) {
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", Constant.MQTT_TOPIC_SB_CHANGE)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    } else if (topic == Constant.MQTT_TOPIC_BK_BF_CHANGE) {//当日篮球列表
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", Constant.MQTT_TOPIC_BK_BF_CHANGE)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    } else if (topic == Constant.MQTT_TOPIC_BK_BF_CHANGE_NEW) {//滚球列表
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", Constant.MQTT_TOPIC_BK_BF_CHANGE_NEW)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    } else if (topic == Constant.MQTT_TOPIC_INDEX_DETAILS || topic == Constant.MQTT_TOPIC_LIVE_BRIEF
                        || topic == Constant.MQTT_TOPIC_LIVE_WORD || topic == Constant.MQTT_TOPIC_LIVE_ODD
                        || topic == Constant.MQTT_TOPIC_BK_INDEX_DETAILS
                    || topic == Constant.MQTT_TOPIC_BK_LIVE
                    ) {
                        // For these six topics, a message starting with {"type": is dropped even
                        // though it contains "game_id". For example, {"type":1,"game_id":5} is
                        // broadcast under MQTT_TOPIC_BF_CHANGE but not under MQTT_TOPIC_LIVE_WORD.
                        if (message.startsWith("{\"type\":")) return
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", topic)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    } else {
                        // Any topic not matched above is still broadcast unchanged.
                        val intent = Intent(Constant.LOCAL_BROADCAST)
                        intent.putExtra("topic", topic)
                        intent.putExtra("message", message)
                        val m = LocalBroadcastManager.getInstance(onGetContext())
                        m.sendBroadcast(intent)
                    }
                } catch (e: Exception) {
                    // Any exception while building or sending the broadcast is printed and
                    // swallowed, so the callback never throws.
                    e.printStackTrace()
                }
            } else {
                DLog.e(TAG, "推送为第三方!!!")
                return
            }
        }
    }

    /**
     * 首次进入应用 弹出红包弹窗
     */
    private fun showRedPacketDialog() {
        // Two stacked views: tapping the closed packet image hides it and shows redPacketLayout.
        // Tapping the layout dismisses the dialog, and when no user is logged in it also starts
        // LoginActivity.
        RedPacketDialogFragment()
            .setLayoutId(R.layout.fragment_red_packet_dialog)
            ?.setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                    val redPacket1: ImageView = holder.getView(R.id.red_packet_1)
                    val redPacketLayout: FrameLayout = holder.getView(R.id.red_packet_layout)
                    val redPacket2: ImageView = holder.getView(R.id.red_packet_2)
                    // DiskCacheStrategy.RESOURCE makes Glide keep the decoded resource on disk for
                    // both images.
                    Glide.with(this@MainActivity)
                        .load(R.mipmap.img_redbag_unpass)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(redPacket1)
                    Glide.with(this@MainActivity)
                        .load(R.mipmap.img_redbag_pass)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(redPacket2)
                    redPacket1.setOnClickListener {
                        redPacket1.visibility = View.GONE
                        redPacketLayout.visibility = View.VISIBLE
                    }
                    redPacketLayout.setOnClickListener {
                        if (AccountUtil.isLogin(onGetContext())) {
                            dialog.dismiss()
                        } else {
                            dialog.dismiss()
                            startActivity(LoginActivity::class.java)
                        }
                    }
                }
            })
            ?.setGravity(Gravity.CENTER)
            ?.setOutCancel(false)
            ?.show(supportFragmentManager)
    }

    override fun onSetUpdate(model: UpdateBean?) {
        // A null result ends the update flow without a dialog. The cached configuration is read
        // again to supply the release notes and version.
        if (model == null) return
        val config = SPUtil.getValue(
            onGetContext(), AppConfigurationResponse::class.simpleName!!,
            AppConfigurationResponse::class.java
        )
        showVersionUpdateDialog(model, config?.app_upgrade)
    }

    /**
     * 版本更新弹窗
     */
    private fun showVersionUpdateDialog(
        model: UpdateBean?,
        app_upgrade: AppConfigurationResponse.Upgrade?
    ) {
        // The update dialog has a close button, one row per release note and a go_update action.
        VersionUpdateDialogFragment()
            .setLayoutId(R.layout.fragment_version_update_dialog)
            ?.setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                    val updateContainer: LinearLayout = holder.getView(R.id.update_container)
                    val close: ImageView = holder.getView(R.id.dialog_close)
                    val goUpdate: TextView = holder.getView(R.id.go_update)
                    // When is_update is true, the close button is hidden, so go_update is the only
                    // control left on the dialog.
                    if (model?.is_update == true) {
                        close.visibility = View.GONE
                    }
                    // The container is cleared before rows are added. A null content list leaves
                    // it empty, and each entry's toString becomes one row.
                    updateContainer.removeAllViews()
                    app_upgrade?.content?.forEach {
                        val view =
                            LayoutInflater.from(this@MainActivity)
                                .inflate(R.layout.fragment_update_dialog_item, null)
                        val updatePoint: TextView = view.findViewById(R.id.update_point)
                        updatePoint.text = it.toString()
                        updateContainer.addView(view)
                    }
                    close.setOnClickListener {
                        dialog.dismiss()
                    }
                    goUpdate.setOnClickListener {
                        // The dialog is dismissed before the permission request, so it is gone
                        // whatever the outcome.
                        dialog.dismiss()
                        try {
                            askCompactPermissions(PERMISSIONS_STORAGE, object : PermissionResult() {
                                override fun permissionGranted() {
                                    // If canDownloadState returns true, a receiver is registered
                                    // for the DownloadManager completion action before
                                    // UpdateHelper.toUpdate is given the URL and the configured
                                    // ver. Otherwise the URL is handed to downloadByWeb. A null
                                    // url becomes the string "null".
                                    val canDownload = APkUtils.canDownloadState(this@MainActivity)
                                    if (canDownload) {
                                        val receiver = ApkDownloadReceiver()
                                        val intentFilter =
                                            IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                                        registerReceiver(receiver, intentFilter)
                                        UpdateHelper.toUpdate(
                                            model?.url.toString(),
                                            app_upgrade?.ver,
                                            this@MainActivity
                                        )
                                    } else {
                                        APkUtils.downloadByWeb(
                                            this@MainActivity,
                                            model?.url.toString()
                                        )
                                    }
                                }

                                override fun permissionDenied() {
                                    onShowToastShort("我们需要这些权限否则无法为您服务")
                                }

                                // When the permission is denied permanently, the system app
                                // details screen for this package is opened so it can be granted
                                // there.
                                override fun permissionForeverDenied() {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                }
                            })
                        } catch (e: Exception) {
                            // Only exceptions thrown synchronously by askCompactPermissions reach
                            // this toast.
                            onShowToastShort("更新失败")
                        }
                    }
                }
            })
            ?.setGravity(Gravity.CENTER)
            ?.setOutCancel(false)
            ?.show(supportFragmentManager)
    }

    /**
     * Layout inflated by BaseActivity. The synthetic view references used above, such as
     * super_in_iv and navigation_main, come from it.
     */
    override fun onGetLayoutRes(): Int {
        return R.layout.activity_main
    }
}
