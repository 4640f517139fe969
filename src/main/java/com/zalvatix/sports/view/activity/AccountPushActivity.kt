/*
 * Shows the push settings screen. Like the general screen, it only supplies a presenter built on
 * this view, its layout and the title "推送设置" to the base activity.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.AccountPushAPresenterImpl
import com.zalvatix.sports.presenter.inter.IAccountPushAPresenter
import com.zalvatix.sports.view.inter.IAccountPushAView

class AccountPushActivity : BaseActivity<IAccountPushAPresenter>(), IAccountPushAView{
    override fun onGetPresenter(): IAccountPushAPresenter {
        return AccountPushAPresenterImpl(this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        this.setTitle("推送设置")
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_account_push
    }
}
