/*
 * Shows the screen titled "资料库", whose content comes from the fragment placed as superFragment in
 * the layout. onInit hides that fragment's own titleView so only the activity title shows.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.DataAPresenterImpl
import com.zalvatix.sports.presenter.inter.IDataAPresenter
import com.zalvatix.sports.view.inter.IDataAView

class DataActivity : BaseActivity<IDataAPresenter>(), IDataAView {

    override fun onGetPresenter(): IDataAPresenter? = DataAPresenterImpl(this)

    override fun onGetLayoutRes(): Int = R.layout.activity_data

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()


        setTitle("资料库")
        // Both !! throw if the fragment or its view do not exist yet when onInit runs.
        supportFragmentManager.findFragmentById(R.id.superFragment)!!.view!!.findViewById<LinearLayout>(R.id.titleView).visibility = View.GONE

    }

}
