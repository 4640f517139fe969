/*
 * Account settings screen: five rows open sub-screens or start logout, and the version row can
 * trigger an upgrade check. Clicks call the presenter, which answers through onLogoutCompleted and
 * onSetUpdate. onSetUpdate opens an update dialog that lists upgrade notes taken from the cached
 * AppConfigurationResponse. Its update button asks for storage permission, then downloads either
 * through the system download path or through the browser. The version row also counts long
 * presses in clickCount, which controls when the channel name is shown.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.receiver.ApkDownloadReceiver
import com.zalvatix.common.receiver.UpdateHelper
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.AccountSettingAPresenterImpl
import com.zalvatix.sports.presenter.inter.IAccountSettingAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.VersionUpdateDialogFragment
import com.zalvatix.sports.view.inter.IAccountSettingAView
import com.zalvatix.sports.view.inter.ViewConvertListener

class AccountSettingActivity : BaseActivity<IAccountSettingAPresenter>(),
    IAccountSettingAView, View.OnClickListener {

    /**
     * 版本信息长按次数，超过5次后显示渠道
     */
    var clickCount = 0

    /**
     * 设置更新需要的权限
     */
    val PERMISSIONS_STORAGE =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /**
     * The presenter is built with this activity passed as both constructor arguments; the onLogout
     * and onGetUpdate calls below go through it.
     */
    override fun onGetPresenter(): IAccountSettingAPresenter {
        return AccountSettingAPresenterImpl(this, this)
    }

    /**
     * Registers the activity as the listener for the five menu rows, and onClick picks the action
     * by view id. The version row is not among them; it gets its own lambdas in onInit.
     */
    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        findViewById<View>(R.id.ll_account_security).setOnClickListener(this)
        findViewById<View>(R.id.ll_common).setOnClickListener(this)
        findViewById<View>(R.id.ll_push).setOnClickListener(this)
        findViewById<View>(R.id.ll_about).setOnClickListener(this)
        findViewById<View>(R.id.ll_exit_account).setOnClickListener(this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("账号设置")
        findViewById<LinearLayout>(R.id.version).setOnLongClickListener {
            // The count is checked before it is incremented, so long presses 1 to 6 see 0 to 5 and
            // change nothing. The seventh press sees 6 and appends the channel to the version
            // text.
            if (clickCount > 5) {
                findViewById<TextView>(R.id.version_name).text = "V ${APkUtils.getVerName(this)}-${APkUtils.getChannelName(
                    this
                )}"
            }
            clickCount += 1
            // Returning true consumes the long press, so the row's click listener does not also
            // run for it.
            true
        }
        // 版本更新
        findViewById<LinearLayout>(R.id.version).setOnClickListener {
            // Reads the cached configuration from SPUtil, keyed by the class's simple name; the
            // result may be null.
            val model = SPUtil.getValue(
                onGetContext(),
                AppConfigurationResponse::class.simpleName!!,
                AppConfigurationResponse::class.java
            )
            // Only an explicit false stops here. A null model or a null verpd falls through, and a
            // null model then fails the blank-version test below, so no check is made.
            if (model?.app_upgrade?.verpd == false) {
                return@setOnClickListener
            }
            //有升级才可用应用更新
            if (!model?.app_upgrade?.ver.isNullOrBlank() && model?.app_upgrade?.ver != APkUtils.getVerName(
                    this
                )
            ) {
                // Runs only when the cached version is non-blank and differs as a string from the
                // installed name. An older cached version therefore also triggers a check. The two
                // named channels are sent as short codes, and any other channel is sent unchanged.
                presenter.onGetUpdate(
                    when (APkUtils.getChannelName(this)) {
                        "百度手机助手" -> {
                            "baidu"
                        }
                        "谷歌市场" -> {
                            "google"
                        }
                        else -> {
                            "${APkUtils.getChannelName(this)}"
                        }
                    }
                )
            }
        }
        // Initial text without the channel; the long-press handler later replaces it.
        findViewById<TextView>(R.id.version_name).text = "V ${APkUtils.getVerName(this)}"
    }

    /**
     * Removing the token and opening LoginActivity leaves the next session without the old token;
     * finish only schedules closing, so the later calls still run.
     */
    override fun onLogoutCompleted() {
        finish()
        //清除本地token
        SPUtil.remove(onGetContext(), Constant.MODEL_TOKEN_MODEL)
        startActivity(LoginActivity::class.java)
    }

    /**
     * A null response is ignored. The notes shown come from the cached configuration, not from
     * this response.
     */
    override fun onSetUpdate(model: UpdateBean?) {
        if (null != model) {
            showVersionUpdateDialog(
                model,
                SPUtil.getValue(
                    onGetContext(),
                    AppConfigurationResponse::class.simpleName!!,
                    AppConfigurationResponse::class.java
                )?.app_upgrade
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_account_security -> startActivity(AccountSecurityActivity::class.java)
            R.id.ll_common -> startActivity(AccountCommonActivity::class.java)
            R.id.ll_push -> startActivity(AccountPushActivity::class.java)
            R.id.ll_about -> startActivity(AccountAboutActivity::class.java)
            R.id.ll_exit_account -> {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("提示")  //标题
                dialog.setMessage("确定退出当前账号?")  // 信息
                // The button labelled confirm is set as the negative button and starts logout. The
                // positive button, labelled cancel, only closes the dialog.
                dialog.setNegativeButton("确定") { _, _ ->
                    presenter.onLogout()
                }
                dialog.setPositiveButton("取消") { _, _ ->

                }
                dialog.show()
            }
        }
    }


    /**
     * 更新弹窗展示
     *
     * @param model (UpdateBean)          接口返回的更新信息
     * @param app_upgrade (Upgrade)       本地缓存配置中的升级信息
     */
    private fun showVersionUpdateDialog(
        model: UpdateBean,
        app_upgrade: AppConfigurationResponse.Upgrade?
    ) {
        // Each builder step uses a safe call, so if any step returns null, the remaining steps,
        // including show, are skipped.
        VersionUpdateDialogFragment()
            .setLayoutId(R.layout.fragment_version_update_dialog)
            ?.setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                    val container = holder.getView(R.id.update_container) as LinearLayout
                    val close = holder.getView(R.id.update_close) as ImageView
                    val update = holder.getView(R.id.go_update) as TextView
                    // The close icon is hidden only when is_update is true; null or false keeps it
                    // visible.
                    if (model.is_update == true) {//强制更新时不可对弹窗进行关闭
                        close.visibility = View.GONE
                    }
                    // Clears earlier rows so that running convertView again does not duplicate the
                    // notes.
                    container.removeAllViews()
                    app_upgrade?.content?.forEach {
                        val view =
                            LayoutInflater.from(this@AccountSettingActivity)
                                .inflate(R.layout.fragment_update_dialog_item, null)
                        // One inflated row per note; the string template turns a null note into
                        // the text "null".
                        view.findViewById<TextView>(R.id.update_point).text = "$it"
                        container.addView(view)
                    }
                    //关闭弹窗
                    close.setOnClickListener {
                        dialog.dismiss()
                    }
                    //更新应用按钮操作
                    update.setOnClickListener {
                        // The dialog is dismissed before the permission request, so a denial
                        // leaves no dialog open.
                        dialog.dismiss()
                        try {
                            askCompactPermissions(
                                PERMISSIONS_STORAGE,
                                object : PermissionResult() {
                                    override fun permissionGranted() {
                                        // If canDownloadState passes, a receiver is registered for
                                        // the download-complete broadcast before UpdateHelper
                                        // starts the download. Otherwise the URL is handed to
                                        // downloadByWeb.
                                        if (APkUtils.canDownloadState(this@AccountSettingActivity)) {
                                            val receiver = ApkDownloadReceiver()
                                            val intentFilter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                                            registerReceiver(receiver, intentFilter)
                                            // A null url becomes the string "null" through the
                                            // template.
                                            UpdateHelper.toUpdate(
                                                "${model.url}",
                                                app_upgrade?.ver,
                                                this@AccountSettingActivity
                                            )
                                        } else {
                                            APkUtils.downloadByWeb(
                                                this@AccountSettingActivity,
                                                "${model.url}"
                                            )
                                        }
                                    }

                                    override fun permissionDenied() {
                                        // A plain denial only shows a toast; the user can tap
                                        // update again to be asked again.
                                        onShowToastShort("我们需要这些权限否则无法为您服务")
                                    }

                                    // After a permanent denial the system can no longer prompt, so
                                    // this opens this package's details page in system settings
                                    // for a manual grant.
                                    override fun permissionForeverDenied() {
                                        // 打开应用详情设置页
                                        startActivity(Intent().apply {
                                            action =
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data =
                                                Uri.fromParts(
                                                    "package",
                                                    packageName,
                                                    null
                                                );
                                        });
                                    }
                                })
                        } catch (e: Exception) {
                            // Any exception thrown while the permission request is being started
                            // ends in this toast.
                            onShowToastShort("更新失败")
                        }
                    }
                }
            })?.setGravity(Gravity.CENTER)
            ?.setOutCancel(false)
            ?.show(supportFragmentManager)
    }

    /**
     * Layout inflated by BaseActivity; it must contain every view id looked up above.
     */
    override fun onGetLayoutRes(): Int {
        return R.layout.activity_account_setting
    }

}
