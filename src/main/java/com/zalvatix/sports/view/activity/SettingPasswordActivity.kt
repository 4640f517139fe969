/*
 * Sets up the password-setting screen with a white status bar, a title and a visible submit
 * button. This class adds no click handling or input logic of its own.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SettingPasswordAPresenterImpl
import com.zalvatix.sports.presenter.inter.ISettingPasswordAPresenter
import com.zalvatix.sports.view.inter.ISettingPasswordAView
import kotlinx.android.synthetic.main.activity_setting_password.*

class SettingPasswordActivity : BaseActivity<ISettingPasswordAPresenter>(),
        ISettingPasswordAView {

    override fun onGetLayoutRes() = R.layout.activity_setting_password

    override fun onGetPresenter(): ISettingPasswordAPresenter = SettingPasswordAPresenterImpl(this)

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("设置密码")
        // Makes btnSubmit visible on this screen.
        btnSubmit.visibility = View.VISIBLE
    }
}
