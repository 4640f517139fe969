/*
 * Shows the basketball alert and display settings and saves them when the screen is destroyed.
 * onInit asks the presenter for the stored configuration, which arrives in onSetBaseConfig and is
 * copied into the check boxes, the sound spinner and the font radio buttons. onDestroy reads those
 * widgets back, builds a new BasketballSettingModel, stores it through SPUtil under the model
 * class's simple name and posts a BasketballSettingClickEvent.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.CheckBox
import android.widget.RadioButton

import com.zalvatix.common.eventBus.BasketballSettingClickEvent
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballSettingsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballSettingsAPresenter
import com.zalvatix.sports.view.inter.IBasketballSettingsAView

import org.greenrobot.eventbus.EventBus

class BasketballSettingsActivity : BaseActivity<IBasketballSettingsAPresenter>(), IBasketballSettingsAView {
    override fun onGetLayoutRes(): Int = R.layout.activity_basketball_settings

    override fun onGetPresenter(): IBasketballSettingsAPresenter = BasketballSettingsAPresenterImpl(App.getContext()!!, this)

    /**
     * Holds the loaded model while the widgets are filled in, and the rebuilt model when saving.
     */
    lateinit var basketballState: BasketballSettingModel

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("篮球功能设置")
        presenter.onGetConfig()
    }

    override fun onSetBaseConfig(model: BasketballSettingModel) {
        basketballState = model
        // Check boxes are only ever switched on here, never off, so an unchecked state comes from
        // the layout's default.
        if (basketballState.isVoice) { //是否开启语音
            findViewById<CheckBox>(R.id.voice).isChecked = true
        }
        if (basketballState.isShake) { //是否开启震动
            findViewById<CheckBox>(R.id.shake).isChecked = true
        }
        if (basketballState.isDialog) { //是否开启弹窗
            findViewById<CheckBox>(R.id.dialog).isChecked = true
        }
        val dataset = listOf("默认", "人声版", "游戏版", "叮咚版")
        findViewById<NiceSpinner>(R.id.nice_spinner1).attachDataSource(dataset)
        // sectionVoice is used directly as a spinner position, so it must be 0 to 3 to match the
        // four entries above.
        findViewById<NiceSpinner>(R.id.nice_spinner1).selectedIndex = model.sectionVoice
        if (basketballState.isOnlyAlertFollowRace) { //仅接收关注赛事消息
            findViewById<CheckBox>(R.id.only_alert_follow_race).isChecked = true
        }
        if (basketballState.isPushMyFollow) { //推送我的关注
            findViewById<CheckBox>(R.id.push_my_follow).isChecked = true
        }
        // Only the value 2 selects the traditional-font button; 1 or any other number falls back
        // to the simple-font button.
        if (basketballState.language == 2) { //字体语言
            findViewById<RadioButton>(R.id.traditional_font).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.simple_font).isChecked = true

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Whatever the widgets show at destroy time becomes the saved state, even if
        // onSetBaseConfig never ran and the widgets still hold their layout defaults.
        val isVoice = findViewById<CheckBox>(R.id.voice).isChecked
        val isShake = findViewById<CheckBox>(R.id.shake).isChecked
        val isDialog = findViewById<CheckBox>(R.id.dialog).isChecked
        val sectionVoice = findViewById<NiceSpinner>(R.id.nice_spinner1).selectedIndex
        val onlyAlertFollowRace = findViewById<CheckBox>(R.id.only_alert_follow_race).isChecked
        val pushMyFollow = findViewById<CheckBox>(R.id.push_my_follow).isChecked
        // Maps back to the same codes onSetBaseConfig reads: 2 for traditional, 1 otherwise.
        var language = if (findViewById<RadioButton>(R.id.traditional_font).isChecked) {
            2
        } else {
            1
        }
        // The arguments are positional, so their order must match the BasketballSettingModel
        // constructor.
        basketballState = BasketballSettingModel(
                isVoice,
                isShake,
                isDialog,
                sectionVoice,
                onlyAlertFollowRace,
                pushMyFollow,
                language
        )
        SPUtil.putValue(this@BasketballSettingsActivity, BasketballSettingModel::class.java.simpleName, basketballState)
        // Posted on every destroy, whether or not any setting changed.
        EventBus.getDefault().post(BasketballSettingClickEvent(true))
    }

}
