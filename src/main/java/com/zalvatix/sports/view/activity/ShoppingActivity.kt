/*
 * Sets up the shop screen with a white status bar and a title. It implements a click listener
 * whose handler is empty.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ShoppingAPresenterImpl
import com.zalvatix.sports.presenter.inter.IShoppingAPresenter
import com.zalvatix.sports.view.inter.IShoppingAView

class ShoppingActivity : BaseActivity<IShoppingAPresenter>(),
        IShoppingAView, View.OnClickListener {

    override fun onGetLayoutRes() = R.layout.activity_shopping

    override fun onGetPresenter(): IShoppingAPresenter = ShoppingAPresenterImpl(this)

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("商城")
    }

    /**
     * Empty handler, so any view wired to this activity reacts to nothing.
     */
    override fun onClick(v: View?) {
    }

}
