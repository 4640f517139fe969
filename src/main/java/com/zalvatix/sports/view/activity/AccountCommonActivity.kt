/*
 * Shows the general account settings screen; the presenter, layout and title are supplied through
 * the base activity's override hooks, and the screen has no handlers of its own.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.AccountCommonAPresenterImpl
import com.zalvatix.sports.presenter.inter.IAccountCommonAPresenter
import com.zalvatix.sports.view.inter.IAccountCommonAView

class AccountCommonActivity : BaseActivity<IAccountCommonAPresenter>(), IAccountCommonAView{
    override fun onGetPresenter(): IAccountCommonAPresenter {
        return AccountCommonAPresenterImpl(this)
    }

    /**
     * Hides the navigator and whitens the status bar before setting the title "通用" (general).
     */
    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        this.setTitle("通用")
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_account_common
    }
}
