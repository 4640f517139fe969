/*
 * Shows the signed-in user's phone binding on a settings screen and opens the phone-change screen
 * on tap. The user record is read from SPUtil storage in onInit and again in every onResume, so a
 * number changed on ChangePhoneActivity shows once this screen is back in front.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PhoneSettingAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPhoneSettingAPresenter
import com.zalvatix.sports.view.inter.IPhoneSettingAView

class PhoneSettingActivity : BaseActivity<IPhoneSettingAPresenter>(), IPhoneSettingAView {
    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator();
        setStatusBarWhite();
        setTitle("手机号设置");
        val userInfoBean = SPUtil.getValue(this, UserInfoBean::class.simpleName!!, UserInfoBean::class.java)
        if (userInfoBean != null) {
            val phone = userInfoBean.phone
            // Numbers of 11 or more characters are masked as the first two characters, four
            // asterisks, then the last four, so 12345678901 becomes 12****8901. Blank, null or
            // shorter values get the unbound label, and a missing user record leaves the text as
            // the layout set it.
            if (!phone.isNullOrBlank() && phone.length >= 11) {
                findViewById<TextView>(R.id.phone).text = "已绑定手机 ${phone.substring(0, 2) + "****" + phone.substring(phone.length - 4, phone.length)}";
            } else {
                findViewById<TextView>(R.id.phone).text = "未绑定手机";
            }
        }
        findViewById<FrameLayout>(R.id.flChangePhone).setOnClickListener {
            val bundle = Bundle()
            // The change screen receives the value 1 under the key of Int's simple name.
            bundle.putSerializable(Int::class.java.simpleName, 1)
            startActivity(ChangePhoneActivity::class.java, bundle);
        }
    }

    override fun onGetPresenter(): IPhoneSettingAPresenter {
        return PhoneSettingAPresenterImpl(this);
    }

    override fun onGetLayoutRes(): Int {
        return  R.layout.activity_phone_setting;
    }

    override fun onResume() {
        super.onResume()
        val userInfoBean = SPUtil.getValue(this, UserInfoBean::class.simpleName!!, UserInfoBean::class.java)
        if (userInfoBean != null) {
            val phone = userInfoBean.phone
            if (!phone.isNullOrBlank() && phone.length >= 11) {
                findViewById<TextView>(R.id.phone).text = "已绑定手机 ${phone.substring(0, 2) + "****" + phone.substring(phone.length - 4, phone.length)}";
            } else {
                findViewById<TextView>(R.id.phone).text = "未绑定手机";
            }
        }
    }
}
