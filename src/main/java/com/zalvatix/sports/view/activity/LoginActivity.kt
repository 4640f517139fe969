/*
 * Runs the login screen: it plays a muted, looping background video and wires buttons for SMS-code
 * login, one-tap carrier login through JVerification, and WeChat login through ShareSDK. Every
 * login button first requires the agreement checkbox cb_accept to be ticked, then shows a wait
 * dialog and hands the credentials to the presenter from onGetPresenter. The presenter reports
 * back through onGetCode and onWeChatLoginResult. A single Runnable, reposted on btn_get_code,
 * drives a 60-step resend countdown whose counter and saved label live in fields. Closing the
 * screen goes through onFinish, which also sets Constant.ON_PRE_LOGIN.
 */
package com.zalvatix.sports.view.activity

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.VerifyListener
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.CUtils
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.LoginAPresenterImpl
import com.zalvatix.sports.presenter.inter.ILoginAPresenter
import com.zalvatix.sports.view.inter.ILoginAView
import com.rallerel.onlly.toastplus.ToastPlus

import kotlinx.android.synthetic.main.activity_login.*

/**
 * @Description: Login页面
 */
class LoginActivity : BaseActivity<ILoginAPresenter>(), ILoginAView {

    var TAG: String = LoginActivity::class.java.simpleName

    // The activity is passed twice to the presenter constructor, and the presenter's results come
    // back through the ILoginAView methods below.
    override fun onGetPresenter(): ILoginAPresenter {
        return LoginAPresenterImpl(this, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Only logs whether the JVerification SDK reports a successful init; nothing here blocks
        // on it.
        DLog.d(TAG, "激光认证初始化${if (JVerificationInterface.isInitSuccess()) "成功" else "失败"}")
        hideNavigator()
        setStatusBarTransparent(true)

        //背景视频设置
        val uri: Uri = Uri.parse("android.resource://$packageName/${R.raw.bg_video}")
        // The URI points at the bundled raw resource bg_video inside this app's own package.
        videoView.setVideoURI(uri)
        //实现VideoView的无限循环播放
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            // Muting, starting and setting looping on the prepared player keeps the background
            // clip silent and repeating.
            override fun onPrepared(player: MediaPlayer?) {
                player?.setVolume(0F, 0F)
                player?.start()
                player?.isLooping = true
            }
        })
        // The view is started here as well as inside onPrepared.
        videoView.requestFocus()
        videoView.start()

        // Requests an SMS code, but only for a non-empty number that passes
        // CUtils.isValidMobileNumber. The outcome arrives in onGetCode.
        btn_get_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The agreement checkbox gates this and every other login path. When it is
                // unticked, the check_user_agreement string is shown instead.
                val cb_check: CheckBox = findViewById(R.id.cb_accept)
                if (cb_check.isChecked) {
                    val et_phone: EditText = findViewById(R.id.ed_phone)
                    val tel = et_phone.text.toString()
                    if (TextUtils.isEmpty(tel) || !CUtils.isValidMobileNumber(tel)) {
                        onShowToastShort("请输入11位有效手机号!")
                        return
                    }
                    onShowWait("请稍等...", null)
                    getPresenter().getCode(tel)
                } else {
                    onShowToastShort(onGetContext().getString(R.string.check_user_agreement))
                }
            }
        })
        // Phone-plus-code login. A tap that CUtils.isFastDoubleClick flags as a repeat is dropped,
        // so one tap does not start two logins.
        btn_phone_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //解决重复点击
                if (CUtils.isFastDoubleClick()) {
                    return
                }
                DLog.d("isFastDoubleClick", "isFastDoubleClick")
                val cb_check: CheckBox = findViewById(R.id.cb_accept)
                if (cb_check.isChecked) {
                    val et_phone: EditText = findViewById(R.id.ed_phone)
                    val tel = et_phone.text.toString()
                    val et_code: EditText = findViewById(R.id.ed_code)
                    val code = et_code.text.toString()
                    if (TextUtils.isEmpty(tel) || !CUtils.isValidMobileNumber(tel)) {
                        onShowToastShort("请输入11位有效手机号!")
                        return
                    }
                    // The code is only checked for emptiness; its format is left to the server
                    // call.
                    if (TextUtils.isEmpty(code)) {
                        onShowToastShort("请输入手机验证码!")
                        return
                    }
                    onShowWait("请稍等...", null)
                    getPresenter().loginPhone(tel, code)
                } else {
                    onShowToastShort(onGetContext().getString(R.string.check_user_agreement))
                }

            }
        })
        // One-tap login bails out early when JVerificationInterface.checkVerifyEnable reports the
        // current network cannot verify.
        btn_oneKey_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cb_check: CheckBox = findViewById(R.id.cb_accept)
                if (cb_check.isChecked) {
                    if (!JVerificationInterface.checkVerifyEnable(this@LoginActivity)) {
                        onShowToastShort("当前网络环境不支持认证")
                        return
                    }

                    val loginSettings = LoginSettings()
                    // setAutoFinish(true) and a timeout of 15 * 1000, that is 15000, are passed to
                    // the SDK's LoginSettings.
                    loginSettings.setAutoFinish(true)
                    loginSettings.setTimeout(15 * 1000)

                    //拉起授权页
                    val uiConfig = JVerifyUIConfig.Builder()
                        .setAuthBGImgPath("main_bg") //设置授权界面背景图
                        .setNavColor(0xff0086d0.toInt()) //设置导航栏背景颜色
                        .setNavText("一键登录") //设置导航栏标题
                        .setNavTextColor(Color.WHITE) //设置导航栏标题文字颜色
                        .setNavReturnImgPath("umcsdk_return_bg") //设置返回按键的图片
                        .setLogoWidth(70) //设置授权界面LOGO的宽度
                        .setLogoHeight(70) //设置授权界面LOGO的高度
                        .setLogoHidden(false) //隐藏logo
                        .setNumberColor(0xff333333.toInt()) //设置号码栏文字颜色
                        .setLogBtnText("本机号码一键登录") //设置按钮文字
                        .setLogBtnTextColor(Color.WHITE) //设置按钮文字颜色
                        .setLogBtnImgPath("umcsdk_login_btn_bg") //设置按钮背景（图片，按钮颜色请以图片颜色为准）
                        .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about") //设置第一条自定义协议条款和地址
                        .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about") //设置第二条自定义协议条款和地址
                        .setAppPrivacyColor(0xff666666.toInt(), 0xff0085d0.toInt()) //设置协议条款的字体颜色
                        .setUncheckedImgPath("umcsdk_uncheck_image") //设置CheckBox未选中时的图片
                        .setCheckedImgPath("umcsdk_check_image") //设置CheckBox选中时的图片
                        .setSloganTextColor(0xff999999.toInt()) //设置标语颜色
                        .setLogoOffsetY(50) //设置LOGO相对于导航栏顶部的偏移
                        .setNumFieldOffsetY(170) //设置号码栏相对于导航栏顶部的偏移
                        .setSloganOffsetY(230) //设置标语相对于导航栏顶部的偏移
                        .setLogBtnOffsetY(254) //设置登录按钮相对于导航栏顶部的偏移
                        .setNumberSize(18) //设置号码栏字体大小
                        .setPrivacyState(true) //设置是否默认勾选同意协议
                        .setNavTransparent(false) //设置导航栏透明色
                        .setPrivacyOffsetY(30) //设置隐私条款相对于导航栏顶部的偏移
                        .build()
                    // The custom UI must be registered before loginAuth, so the authorization page
                    // opened next uses this configuration.
                    JVerificationInterface.setCustomUIWithConfig(uiConfig)
                    JVerificationInterface.loginAuth(this@LoginActivity,
                        object : VerifyListener {
                            // Only result code 6000 continues. content is then treated as the
                            // login token and sent to oneKeyLogin, while any other code just shows
                            // a failure toast.
                            override fun onResult(code: Int, content: String?, operator: String?) {
                                //根据code判断是否成功，成功可以上传loginToken到业务服务器，业务服务器调用接口去JVerification服务器校验
                                if (code == 6000) {
                                    DLog.d(TAG, "code=$code" + " ,operator=" + operator)
                                    //登录接口
                                    onShowWait("请稍等...", null)
                                    getPresenter().oneKeyLogin(content!!)
                                } else {
                                    onShowToastShort("登陆失败")
                                }
                            }
                        })
                } else {
                    onShowToastShort(onGetContext().getString(R.string.check_user_agreement))
                }
            }
        })
        //微信一键登录
        btn_wechatLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cb_check: CheckBox = findViewById(R.id.cb_accept)
                if (cb_check.isChecked) {
                    // 安装了微信才进行登录
                    if (CUtils.isInstalledWechat(this@LoginActivity)) {
                        // Runs only when CUtils.isInstalledWechat succeeds. Otherwise a ToastPlus
                        // message tells the user WeChat is missing.
                        val wechat = ShareSDK.getPlatform(Wechat.NAME)
                        wechat.setPlatformActionListener(mWechatLoginCallback)
                        // A still-valid stored authorization is removed first, so showUser below
                        // goes through a fresh authorization.
                        if (wechat.isAuthValid) {
                            wechat.removeAccount(true)
                        }
                        onShowWait("请稍等...", null)
                        // Starts the WeChat authorization. Completion, error or cancel is
                        // delivered to mWechatLoginCallback.
                        wechat.showUser(null)
                    } else {
                        ToastPlus.show(this@LoginActivity, getString(R.string.label_no_installed_wechat))
                    }
                } else {
                    onShowToastShort(onGetContext().getString(R.string.check_user_agreement))
                }

            }
        })
        //返回主页
        return_home.setOnClickListener(object : View.OnClickListener {
            // Closes this screen through onFinish, which sets the pre-login flag and plays the
            // exit animation, then opens MainActivity.
            override fun onClick(v: View?) {
                onFinish()
                startActivity(MainActivity::class.java)
            }
        })
        // 弹出用户协议
        user_agreement.setOnClickListener(object : View.OnClickListener {
            // Both agreement links open PrivacyAgreementActivity and differ only in the "type"
            // extra: userAgreement here, privacyAgreement below.
            override fun onClick(v: View?) {
                val b = Bundle()
                b.putString("type", "userAgreement")
                startActivity(PrivacyAgreementActivity::class.java, b)
            }
        })
        // 弹出隐私协议
        privacy_agreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val b = Bundle()
                b.putString("type", "privacyAgreement")
                startActivity(PrivacyAgreementActivity::class.java, b)
            }
        })
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_login
    }

    /**
     * @Description:第三方微信登录监听接口
     */
    private val mWechatLoginCallback = object : PlatformActionListener {

        // Hides the wait dialog, then reads token, openid and unionid from the platform's db store
        // and passes them to loginWechat on the UI thread. The result comes back as
        // onWeChatLoginResult.
        override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
            onHideWait()
            DLog.d("微信登录login", "${platform.name}")
            runOnUiThread(object : Runnable {
                override fun run() {
                    getPresenter().loginWechat(platform.db.get("token"),
                        platform.db.get("openid"),
                        platform.db.get("unionid"))
                }
            })


        }

        // The throwable's message is shown as a toast on the UI thread, and the stack trace is
        // printed.
        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            onHideWait()
            runOnUiThread(object : Runnable {
                override fun run() {
                    onShowToastShort(throwable.message)
                }
            })
            throwable.printStackTrace()
        }

        override fun onCancel(platform: Platform, action: Int) {
            onHideWait()
            onShowToastShort("登陆取消")
        }

    }

    /**
     * @Description:微信登录结果回调
     */
    override fun onWeChatLoginResult() {
        // A missing user info or a null or blank phone sends the user to ChangePhoneActivity. The
        // value 2 is passed under the simple name of Int's Java class. With a phone on record it
        // only toasts success. Both branches close this screen.
        var userInfo = AccountUtil.getUserInfo(this)
        if (userInfo?.phone.isNullOrBlank()) {
            val b = Bundle()
            b.putSerializable(Int::class.java.simpleName, 2)
            startActivity(ChangePhoneActivity::class.java, b)
            onFinish()
        } else {
            onShowToastShort("登录成功")
            onFinish()
        }
    }

    /**
     * @Description:获取验证码返回结果
     */
    override fun onGetCode(isSuccess: Boolean, result: String?) {
        // The server's message is shown whether or not the request worked, and only a success
        // starts the resend countdown.
        onShowToastShort(result)
        if (isSuccess) {
            runCodeCountdown()
        }
    }

    // Every close path here goes through this method, so Constant.ON_PRE_LOGIN is set to true and
    // the slide_right_in/login_complete transition replaces the default one.
    override fun onFinish() {
        super.finish()
        Constant.ON_PRE_LOGIN = true
        overridePendingTransition(R.anim.slide_right_in, R.anim.login_complete)
    }

    override fun onDestroy() {
        // Removes a pending countdown tick so it cannot run against the button after the activity
        // is destroyed.
        btn_get_code.removeCallbacks(mCountdownTick)
        super.onDestroy()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back runs the default handling and then onFinish, so the flag and transition apply here
        // too.
        onFinish()
    }

    private val _LIMIT_S = 60
    // Counts down from _LIMIT_S and is reset to it when a countdown ends, so the next request
    // starts at 60 again.
    private var _COUNTER_S = _LIMIT_S
    // Each tick lowers the counter and reposts itself one second later. For example, the first
    // tick turns 60 into 59 and shows "59 秒", and ticks continue until the counter reaches 1. The
    // tick after that finds 1 not greater than 1, restores mOldText and re-enables the button.
    private val mCountdownTick: Runnable = object : Runnable {
        override fun run() {
            if (_COUNTER_S > 1) {
                _COUNTER_S--
                btn_get_code.text = "$_COUNTER_S 秒"
                runCodeCountdown(false)
            } else {
                _COUNTER_S = _LIMIT_S
                btn_get_code.text = mOldText
                btn_get_code.isEnabled = true
            }
        }

    }
    // Holds the button label captured when a countdown starts, for restoring at the end.
    private var mOldText = ""

    // With init true, it saves the label, posts the first tick at once and disables the button.
    // The ticks call it with init false to schedule the next tick after 1000 ms.
    private fun runCodeCountdown(init: Boolean = true) {
        if (!init) {
            btn_get_code.postDelayed(mCountdownTick, 1000)
        } else {
            mOldText = btn_get_code.text.toString()
            btn_get_code.post(mCountdownTick)
            btn_get_code.isEnabled = false
        }
    }
}
