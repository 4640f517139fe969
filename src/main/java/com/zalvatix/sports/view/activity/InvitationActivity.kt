/*
 * Fills the invitation screen from the stored app configuration and the stored user info, and
 * hands sharing to InvitationAPresenterImpl.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.InvitationAPresenterImpl
import com.zalvatix.sports.presenter.inter.IInvitationAPresenter
import com.zalvatix.sports.view.inter.IInvitationAView

/**
 * 邀请好友: shows the invitation text and shares the invitation link through the presenter.
 */
class InvitationActivity : BaseActivity<IInvitationAPresenter>(), IInvitationAView {

    /**
     * The presenter gets this activity both as its context and as its view.
     */
    override fun onGetPresenter(): IInvitationAPresenter = InvitationAPresenterImpl(onGetContext(), this)

    override fun onGetLayoutRes(): Int = R.layout.activity_invitation

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("邀请好友")

        val config = SPUtil.getValue(this, AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        // With no stored configuration or a blank share text, the layout's own text stays.
        if (!config?.share_content.isNullOrBlank()) {
            findViewById<TextView>(R.id.invitation_content).text = config?.share_content
        }
        // With no user info or no id, the code line stays as the layout has it.
        AccountUtil.getUserInfo(this)?.id?.let {
            findViewById<TextView>(R.id.invitation_code).text = "我的邀请码：$it"
        }
        findViewById<View>(R.id.invitation_share).setOnClickListener {
            // presenter is never null here because onGetPresenter always returns an instance.
            presenter.onShare()
        }
    }
}
