/*
 * Shows the account and security screen. On init it asks the presenter for bind status, and
 * onFillBindStatus writes the answer into the WeChat and Ali account rows. The phone and password
 * rows open their own screens. The WeChat row runs a ShareSDK authorization whose listener passes
 * openid and token to the presenter. The Ali row starts BindAliAccountActivity for a result, which
 * onActivityResult forwards to the presenter.
 */
package com.zalvatix.sports.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.WABindStatusResponse
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.view.ItemView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.AccountSecurityAPresenterImpl
import com.zalvatix.sports.presenter.inter.IAccountSecurityAPresenter
import com.zalvatix.sports.view.inter.IAccountSecurityAView
import com.rallerel.onlly.toastplus.ToastPlus

class AccountSecurityActivity : BaseActivity<IAccountSecurityAPresenter>(), IAccountSecurityAView {
    override fun onGetPresenter(): IAccountSecurityAPresenter {
        // Unlike the two simpler screens, this presenter also receives a context alongside this
        // view.
        return AccountSecurityAPresenterImpl(onGetContext(), this)
    }

    /**
     * Calls super first, then attaches click listeners to the four setting rows.
     */
    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()

        this.findViewById<ItemView>(R.id.flPhoneSetting).setOnClickListener {
            this.startActivity(PhoneSettingActivity::class.java)
        }
        this.findViewById<ItemView>(R.id.flPasswordSetting).setOnClickListener {
            this.startActivity(SettingPasswordActivity::class.java)
        }
        this.findViewById<ItemView>(R.id.btnBindWechat).setOnClickListener {
            // Authorization is only attempted when WeChat is installed; otherwise a toast tells
            // the user it is missing.
            if (CUtils.isInstalledWechat(this)) {
                val wechat = ShareSDK.getPlatform(Wechat.NAME)
                wechat.setPlatformActionListener(mWechatLoginCallback)
                // A still-valid earlier authorization is cleared so that showUser asks for a fresh
                // one rather than reusing it.
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true)
                }
                // The wait dialog goes up before authorization starts; each of the three listener
                // callbacks hides it again.
                this.onShowWait("请稍等...", null)
                // Starts the WeChat authorization; its outcome arrives in mWechatLoginCallback,
                // set just above.
                wechat.showUser(null)
            } else {
                val txt = this.getString(R.string.label_no_installed_wechat)
                ToastPlus.show(this, txt)
            }
        }
        this.findViewById<ItemView>(R.id.btnBindAliAccount).setOnClickListener {
            val intent = Intent(this, BindAliAccountActivity::class.java)
            // The same REQUEST_CODE is matched in onActivityResult to pick out this screen's
            // result.
            startActivityForResult(intent, BindAliAccountActivity.REQUEST_CODE)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        this.hideNavigator()
        this.setStatusBarWhite()
        this.setTitle("账号与安全")
        presenter.onGetBindStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results from the Ali bind screen are handled; cancelled results and other
        // request codes are ignored.
        if (requestCode == BindAliAccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A null intent or a missing "aliInfo" extra becomes an empty string, which is still
            // passed to the presenter.
            val aliInfo = data?.getStringExtra("aliInfo") ?: ""
            presenter.onBindAliAccount(aliInfo)
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_account_security
    }

    /**
     * 微信登陆回调
     */
    private val mWechatLoginCallback = object : PlatformActionListener {
        // The error toast is posted through runOnUiThread so it shows on the main thread whichever
        // thread calls back.
        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            this@AccountSecurityActivity.onHideWait()
            this@AccountSecurityActivity.runOnUiThread {
                this@AccountSecurityActivity.onShowToastShort(throwable.message)
            }
            throwable.printStackTrace()
        }

        override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
            this@AccountSecurityActivity.onHideWait()
            DLog.d("login", "wechat auth complete")
            this@AccountSecurityActivity.runOnUiThread {
                // The openid and token come from the platform's stored data rather than from the
                // res map.
                val openId = platform.db.get("openid")
                val token = platform.db.get("token")
                this@AccountSecurityActivity.getPresenter().onBindWechat(openId, token)
            }
        }

        // Cancelling hides the wait dialog and shows the toast "登陆取消" (login cancelled).
        override fun onCancel(platform: Platform, action: Int) {
            this@AccountSecurityActivity.onHideWait()
            this@AccountSecurityActivity.onShowToastShort("登陆取消")
        }
    }

    /**
     * Each row falls back to "未绑定" (not bound) on its own: a status whose wechat is set but ali is
     * null shows the wechat value and "未绑定" on the Ali row.
     */
    override fun onFillBindStatus(status: WABindStatusResponse?) {
        this.findViewById<ItemView>(R.id.btnBindWechat).setRightDesc(status?.wechat ?: "未绑定")
        this.findViewById<ItemView>(R.id.btnBindAliAccount).setRightDesc(status?.ali ?: "未绑定")
    }
}
