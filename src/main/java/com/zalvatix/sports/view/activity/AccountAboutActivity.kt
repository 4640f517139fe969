/*
 * Shows the app version and opens the agreement screen with the chosen agreement type. It needs no
 * presenter, so onGetPresenter returns null and nothing is destroyed with the screen.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zalvatix.common.utils.APkUtils
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.inter.IAccountAboutAPresenter
import com.zalvatix.sports.view.inter.IAccountAboutAView

/**
 * 关于我们: app name and version, with links to the two agreements.
 */
class AccountAboutActivity : BaseActivity<IAccountAboutAPresenter>(), IAccountAboutAView, View.OnClickListener {

    override fun onGetPresenter(): IAccountAboutAPresenter? = null

    override fun onGetLayoutRes(): Int = R.layout.activity_account_about

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("关于我们")

        // The version name read from the installed package is prefixed with V, so a version name
        // 1.2.0 shows as V1.2.0.
        findViewById<TextView>(R.id.about_version).text = "V" + APkUtils.getVerName(this)
        findViewById<View>(R.id.about_user_agreement).setOnClickListener(this)
        findViewById<View>(R.id.about_privacy_agreement).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The "type" extra picks the text PrivacyAgreementActivity shows, as in LoginActivity.
        val bundle = Bundle()
        // Any other view returns before a screen starts, so only the two agreement rows navigate.
        when (v?.id) {
            R.id.about_user_agreement -> bundle.putString("type", "userAgreement")
            R.id.about_privacy_agreement -> bundle.putString("type", "privacyAgreement")
            else -> return
        }
        startActivity(PrivacyAgreementActivity::class.java, bundle)
    }
}
