/*
 * Displays a web page in a WebView with a progress bar, a wait dialog and a refresh button that
 * reloads the page. onInit sets up the title and button, turns on JavaScript and wide viewport for
 * the WebView, then shows the wait dialog. The WebChromeClient's progress callback fills the bar,
 * hides the bar once loading reaches 100, and removes the dialog 1500 ms later.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ContactServiceAPresenterImpl
import com.zalvatix.sports.presenter.inter.IContactServiceAPresenter
import com.zalvatix.sports.view.inter.IContactServiceAView

import kotlinx.android.synthetic.main.activity_contact_service.*

class ContactServiceActivity : BaseActivity<IContactServiceAPresenter>(), IContactServiceAView {

    override fun onGetPresenter(): IContactServiceAPresenter {
        // App.context!! throws a NullPointerException if the application context has not been set
        // by the time the presenter is created.
        return ContactServiceAPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_contact_service
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()

        setTitle("客服")
        // The button is styled and wired to reload, but it starts out GONE, so it stays hidden
        // until something makes it visible.
        btnSubmit.visibility = View.GONE
        btnSubmit.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        btnSubmit.text="刷新"
        btnSubmit.setTextColor(ContextCompat.getColor(this,R.color.black))
        btnSubmit.setOnClickListener{ webView.reload() }


        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // useWideViewPort makes the WebView honour the page's viewport meta tag instead of a
        // narrow default width.
        webSettings.useWideViewPort = true


        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress_view.progress = newProgress
                // WebView progress runs from 0 to 100, so only 100 counts as done; 99 still keeps
                // the bar visible.
                if (newProgress > 99) {
                    progress_view.visibility = View.GONE
                    // keep the wait dialog briefly after the page finished loading
                    progress_view.postDelayed(Runnable {
                        onHideWait()
                    }, 1500)
                } else {
                    progress_view.visibility = View.VISIBLE
                }
            }
        }
        // Only the delayed runnable in onProgressChanged dismisses this dialog, so it stays up
        // until progress reaches 100, plus 1500 ms.
        onShowWait(onGetContext()!!.getString(R.string.loading),null)
    }

}
