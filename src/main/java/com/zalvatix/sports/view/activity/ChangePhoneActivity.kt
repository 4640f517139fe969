/*
 * Lets the user bind a phone number, or change it when launched with mode 1, by requesting an SMS
 * code and then submitting the number with that code through the presenter. The phone input is
 * checked locally with CUtils.phoneNumberIsValid before either presenter call. The presenter
 * reports back through onGetCode, which starts a 60-second countdown on the send button, and
 * through onPhoneSetting, which saves the number into the stored user info and closes the screen.
 * On destroy, a stored user with no phone number causes the token entry to be removed.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.zalvatix.common.constants.Constant
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.smsButton.SmsButtonView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ChangePhoneAPresenterImpl
import com.zalvatix.sports.presenter.inter.IChangePhoneAPresenter
import com.zalvatix.sports.view.inter.IChangePhoneAView

/**
 * 修改手机号
 */
class ChangePhoneActivity : BaseActivity<IChangePhoneAPresenter>(), IChangePhoneAView {

    /**
     * Read from the extra keyed by Int::class.java.simpleName, the primitive name "int"; only the
     * value 1 selects change mode, and any other value or a missing extra gives bind mode.
     */
    private var mMode: Int? = null

    override fun onGetPresenter(): IChangePhoneAPresenter {
        return ChangePhoneAPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_change_phone
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mMode =
            intent.extras?.getSerializable(Int::class.java.simpleName) as Int?
        hideNavigator()
        setStatusBarWhite()
        when(mMode){
            1 ->{
                setTitle("更换号码")
                findViewById<EditText>(R.id.inputbox_phone_new).hint="请输入新手机号"
                findViewById<Button>(R.id.btnSave).background=ContextCompat.getDrawable(this, R.drawable.btn_gradient)
                findViewById<Button>(R.id.btnSave).text="提交"
            }
            else -> {
                setTitle("绑定手机号")
                findViewById<EditText>(R.id.inputbox_phone_new).hint="请输入手机号"
                findViewById<Button>(R.id.btnSave).background=ContextCompat.getDrawable(this, R.drawable.bg_circle_fifteen_green_shape)
                findViewById<Button>(R.id.btnSave).text="提交"
            }

        }


        //发送验证码
        findViewById<SmsButtonView>(R.id.btnSendCode).setOnClickListener {
            val phone = findViewById<EditText>(R.id.inputbox_phone_new).text.toString().trim()
            if (CUtils.phoneNumberIsValid(phone)) {
                presenter.onSendCode(phone)
            } else {
                onShowToastShort("请输入有效手机号!")
            }
        }

        //保存手机号
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            val newPhone = findViewById<EditText>(R.id.inputbox_phone_new).text.toString().trim()
            val code = findViewById<EditText>(R.id.inputbox_vertify_code).text.toString().trim()
            if (CUtils.phoneNumberIsValid(newPhone)) {
                // Only emptiness is checked here; whether the code is correct is left to the
                // presenter's submit.
                if (code.isNotEmpty()) {
                    presenter.onSubmit(newPhone, code)
                } else {
                    onShowToastShort("请输入验证码!")
                }
            } else {
                onShowToastShort("请输入有效手机号!")
            }
        }
    }

    override fun onPhoneSetting(isSuccess: Boolean, result: String?) {
        if (isSuccess) {
            onShowToastShort("绑定成功")
            val customer = AccountUtil.getUserInfo(this)
            if (null != customer) {
                // The number is read from the input field when the callback arrives, not taken
                // from the value passed to onSubmit, so it is whatever the field holds at that
                // moment.
                customer.phone = findViewById<EditText>(R.id.inputbox_phone_new).text.toString().trim()
            }
            if (null != customer){
                AccountUtil.updateUserInfo(this, customer)
            }
            finish()
        } else {
            onShowToastShort(result)
        }
    }

    override fun onGetCode(isSuccess: Boolean, result: String?) {
        onShowToastShort(result)
        if (isSuccess) {
            // The countdown starts only after the presenter reports the code as sent, while the
            // toast is shown for both outcomes.
            findViewById<SmsButtonView>(R.id.btnSendCode).setCountTime(60)
            findViewById<SmsButtonView>(R.id.btnSendCode).startCountTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val customer = AccountUtil.getUserInfo(this)
        // Runs on every destroy; after a successful bind the just-saved phone makes this check
        // false, so the token stays.
        if (customer?.phone.isNullOrBlank()) {
            SPUtil.remove(this, Constant.MODEL_TOKEN_MODEL)
        }
    }
}
