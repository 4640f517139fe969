/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "type" string
 * in the intent extras. The URLs come from an AppConfigurationResponse cached in SPUtil. When none
 * is cached, the presenter fetches one and onGetAppConfigurationSuccess passes it back into
 * showAgreement.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.webkit.WebView
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PrivacyAgreementAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPrivacyAgreementAPresenter
import com.zalvatix.sports.view.inter.IPrivacyAgreementAView

class PrivacyAgreementActivity : BaseActivity<IPrivacyAgreementAPresenter>(), IPrivacyAgreementAView {
    /**
     * Only "userAgreement" and "privacyAgreement" have any effect; any other value, including the
     * empty default, sets no title and loads no page.
     */
    private var mType = ""

    override fun onInit(savedInstanceState: Bundle?) {
        mType = intent?.extras?.getString("type")?: ""
        hideNavigator()
        setStatusBarWhite()
        when(mType) {
            "userAgreement" -> {
                setTitle("用户协议")
            }
            "privacyAgreement" -> {
                setTitle("隐私政策")
            }
        }
        val webSettings = findViewById<WebView>(R.id.privacy_agreement).settings
        // JavaScript is enabled for the agreement pages loaded below.
        webSettings.javaScriptEnabled = true

        showAgreement(SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java))
    }

    override fun onGetPresenter(): IPrivacyAgreementAPresenter {
        return PrivacyAgreementAPresenterImpl(onGetContext(), this);
    }

    /**
     * A null config triggers a fetch instead of a load. A null fetch result is dropped in
     * onGetAppConfigurationSuccess, so the page then stays blank.
     */
    private fun showAgreement(appConfigurationResponse: AppConfigurationResponse?) {
        if (appConfigurationResponse == null) {
            presenter.onGetAppConfiguration()
        } else {
            when(mType) {
                "userAgreement" -> {
                    findViewById<WebView>(R.id.privacy_agreement).loadUrl(appConfigurationResponse.user_agreement)
                }
                "privacyAgreement" -> {
                    findViewById<WebView>(R.id.privacy_agreement).loadUrl(appConfigurationResponse.privacy_agreement)
                }
            }
        }
    }

    override fun onGetAppConfigurationSuccess(response: AppConfigurationResponse?) {
        if (response != null) {
            showAgreement(response)
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_privacy_agreement;
    }
}
