/*
 * Collects an account string from a text field and passes it back to the launching activity as a
 * result, rather than handling it here. Tapping submit returns the text under the "aliInfo" extra
 * with RESULT_OK and closes the screen.
 */
package com.zalvatix.sports.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BindAliAccountAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBindAliAccountAPresenter
import com.zalvatix.sports.view.inter.IBindAliAccountAView
import kotlinx.android.synthetic.main.activity_bind_ali_account.*

class BindAliAccountActivity : BaseActivity<IBindAliAccountAPresenter>(), IBindAliAccountAView {

    companion object {
        /**
         * A caller can pass this code when it starts this screen for a result, so it can match the
         * reply.
         */
        val REQUEST_CODE = 1001
    }

    override fun onGetPresenter(): IBindAliAccountAPresenter {
        return BindAliAccountAPresenterImpl(this)
    }

    override fun onGetLayoutRes(): Int = R.layout.activity_bind_ali_account

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        title = "绑定支付宝"
        btnSubmit.visibility = View.VISIBLE
        btnSubmit.setOnClickListener {

            // The text is sent exactly as typed, with no trimming or check, so an empty field
            // still returns an empty string with RESULT_OK.
            val aliInfo = etAliAccount.text.toString()

            val intent = Intent()
            intent.putExtra("aliInfo", aliInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
