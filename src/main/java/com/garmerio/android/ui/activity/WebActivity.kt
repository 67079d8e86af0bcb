/*
 * Displays a web page passed in by url, with the toolbar title taken from the title extra. Before
 * loading, a cookie string stored in preferences is written into the WebView cookie store for that
 * url. The WebView then keeps every navigation inside itself, and back steps through its history
 * before leaving the screen.
 */
package com.garmerio.android.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.common.util.SPUtils
import com.garmerio.android.view.toolbar.OnToolBarListener

import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity(), OnToolBarListener {
    private var url: String? = null
    private var title: String? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_web
    }

    override fun initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myToolBar.setOnToolBarListener(this)
        // Both extras are optional; without a title, the page's own title fills the toolbar.
        url = intent.extras?.getString("url")
        title = intent.extras?.getString("title")
        if (title != null) {
            myToolBar.setTitle(title)
        }
        val cookies = SPUtils.getString("cookies", "")
        // Cookies are synced only when both a stored cookie string and a url exist.
        if (cookies.isNotEmpty()) {
            val url = this.url
            if (url != null) {
                syncCookie(url, arrayListOf(cookies))
            }
        }
        val settings = webView.settings
        settings.setDatabaseEnabled(true)
        settings.javaScriptEnabled = true
        // With no cache, each visit fetches the page again.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        settings.domStorageEnabled = true


        settings.setGeolocationEnabled(true)

        webView.loadUrl(url)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, t: String?) {
                super.onReceivedTitle(view, t)
                // The given title is kept for the first page; the page title replaces it once none
                // was given or the user has navigated further (canGoBack).
                if (TextUtils.isEmpty(title) || webView.canGoBack()) {
                    myToolBar.setTitle(t)
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // Loading the link in this view and returning true keeps every navigation inside
                // this WebView instead of passing it to another app.
                view?.loadUrl(request?.url.toString())
                return true
            }
        }

    }

    private fun syncCookie(
        url: String, cookieList: ArrayList<String>?
    ) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (cookieList != null) {
            if (cookieList.size > 0) {
                for (cookie in cookieList) {
                    // Each entry is scoped to Path=/ so it applies to every path on the url's
                    // host; flush then writes the store to persistent storage.
                    cookieManager.setCookie(url, "$cookie; Path=/")
                }
            }
        }
        cookieManager.getCookie(url)
        cookieManager.flush()

    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun onLeftEvent(view: View) {
        finish()
    }

    override fun onRightEvent(view: View, isRight: Boolean) {

    }

    // Back walks the WebView history first and closes the screen only from the first page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
