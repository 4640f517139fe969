/*
 * Loads the page from the url extra in a WebView with JavaScript and DOM storage turned on, and
 * shows load progress in a bar. The back key first walks back through the WebView's own history.
 * The WebView is destroyed before the base activity's teardown.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.inter.ICommonWebAPresenter
import com.zalvatix.sports.view.inter.ICommonWebAView

/**
 * Shows the page given in the "url" extra; the page's own title becomes the screen title.
 */
class CommonWebActivity : BaseActivity<ICommonWebAPresenter>(), ICommonWebAView {

    /**
     * lateinit because it is assigned in onInit; onBackPressed and onDestroy check isInitialized
     * before they touch it.
     */
    private lateinit var webView: WebView

    override fun onGetPresenter(): ICommonWebAPresenter? = null

    override fun onGetLayoutRes(): Int = R.layout.activity_common_web

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        // The title stays empty until the page reports its own title through onReceivedTitle.
        setTitle("")

        val progress = findViewById<ProgressBar>(R.id.progress_view)
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // Links open inside this screen instead of an outside browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress.progress = newProgress
                // The bar hides once progress reaches 100 and shows again for any later load below
                // that.
                progress.visibility = if (newProgress > 99) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A page without a title clears the screen title.
                setTitle(title ?: "")
            }
        }
        val url = intent?.extras?.getString("url")
        if (url.isNullOrBlank()) {
            // A missing or blank url only shows a toast, and the WebView stays empty.
            onShowToastShort("链接地址为空")
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }
}
