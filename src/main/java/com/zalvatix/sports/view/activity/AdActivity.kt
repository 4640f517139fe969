/*
 * Shows the launch advertisement for three seconds and then opens MainActivity. onInit resets the
 * stored ad-bar and fragment-jump state, starts the countdown, asks the presenter for app
 * configuration and a token refresh, and parses the ad list from the intent into onFillAd. The
 * shared countDownTimer links these paths. Tapping the image cancels it before jumping elsewhere.
 * The skip label and the timer's end both open MainActivity and finish. onDestroy cancels it so a
 * late onFinish cannot start MainActivity again.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.live.utils.LiveUtils
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.AdAPresenterImpl
import com.zalvatix.sports.presenter.inter.IAdAPresenter
import com.zalvatix.sports.view.inter.IAdAView

class AdActivity : BaseActivity<IAdAPresenter>(), IAdAView {

    override fun onGetPresenter(): IAdAPresenter {
        return AdAPresenterImpl(onGetContext(), this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(true)
        LiveUtils.initChatSdk(App.context ?: throw NullPointerException())
        // Each launch starts with the three sport ad bars switched off and a fresh
        // FragmentJumpEvent stored under its class simple name.
        SPUtil.putValue(this, "footballAdBar", false)
        SPUtil.putValue(this, "basketballAdBar", false)
        SPUtil.putValue(this, "gameAdBar", false)

        SPUtil.putValue(
            this,
            FragmentJumpEvent::class.simpleName ?: throw NullPointerException(),
            FragmentJumpEvent()
        )

        countDownTimer = object : CountDownTimer(3000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2,400 ms remaining shows 2s跳过.
                findViewById<TextView>(R.id.jump_ad).text =
                    (millisUntilFinished / 1000).toString() + "s跳过"
            }

            override fun onFinish() {
                startActivity(MainActivity::class.java)
                finish()
            }
        }.start()

        presenter?.onGetAppConfiguration()

        // 已登录获取刷新token
        if (AccountUtil.isLogin(this)) {
            presenter?.onRefreshToken()
        }

        // The ad list arrives as a JSON array string under the AppStartADResponse class simple
        // name, and a missing extra becomes an empty string.
        val ad = intent.extras?.getString(
            AppStartADResponse::class.simpleName
        ) ?: ""

        val typeToken = object : TypeToken<ArrayList<AppStartADResponse>>() {}.type
        onFillAd(Gson().fromJson(ad, typeToken))
    }

    override fun onFillAd(model: List<AppStartADResponse>?) {
        // 广告列表非空
        if (model == null || model.isEmpty()) {
            // Returning here also leaves the skip label without a click handler, so only the timer
            // moves on to MainActivity.
            return
        }

        // 显示图片
        val response = model[0]
        if (response != null) {
            // Glide loading runs only on the main thread, and a failed load shows the default
            // image instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(this).load(response.image)
                    .apply(
                        RequestOptions().error(R.mipmap.default_image)
                    ).into(findViewById<ImageView>(R.id.advertising))
            }

            findViewById<ImageView>(R.id.advertising).setOnClickListener {
                CodeHelper.bannerJump(model[0].link_type, response.adver_param, this)
                // Cancelling keeps the timer from also opening MainActivity after the banner jump.
                countDownTimer.cancel()
            }
        }

        findViewById<TextView>(R.id.jump_ad).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
    }

    /**
     * 倒数定时
     */
    private lateinit var countDownTimer: CountDownTimer

    override fun onRestart() {
        super.onRestart()
        // Coming back to this screen, for example after a banner jump, goes straight on to
        // MainActivity.
        startActivity(MainActivity::class.java)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(onGetContext()).clearMemory()
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_ad
    }
}
