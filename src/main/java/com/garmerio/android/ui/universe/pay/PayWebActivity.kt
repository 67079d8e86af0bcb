/*
 * Shows a payment page in a WebView under an initially hidden toolbar. onCreate reads the url and
 * title extras, pads the anchor view by the status bar height and enables JavaScript, DOM storage,
 * database storage and geolocation, with caching turned off. It also registers the JavaInterface
 * bridge under the name api and tags the user agent before loading the content. Links stay inside
 * the WebView, Back walks the page history before it closes the activity, and the page can close
 * the activity itself through api.closeWindow().
 */
package com.garmerio.android.ui.universe.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.view.toolbar.MyToolBar
import com.garmerio.android.view.toolbar.OnToolBarListener

class PayWebActivity : BaseActivity(),OnToolBarListener {

    private var url:String? = null
    private var title:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MyToolBar>(R.id.myToolBar).setOnToolBarListener(this)
        findViewById<MyToolBar>(R.id.myToolBar).visibility = View.GONE
        url = intent.extras?.getString("url")
        title = intent.extras?.getString("title")
        // A title passed in the extras is shown first; page titles may replace it later.
        if(title!=null)findViewById<MyToolBar>(R.id.myToolBar).setTitle(title)

        findViewById<FrameLayout>(R.id.anchor_view).setPadding(0,BarUtils.getStatusBarHeight(),0,0)


        findViewById<WebView>(R.id.webView).settings.apply {

            //打开本地缓存提供JS调用
            setDatabaseEnabled (true)
            setJavaScriptEnabled(true)
            //不使用缓存，只从网络上取数据。
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            setDomStorageEnabled(true)
            //设置地理定位
            setGeolocationEnabled(true);

        }
        // Page scripts reach JavaInterface as window.api, so closeWindow() is callable from
        // JavaScript.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(JavaInterface(), "api");

        findViewById<WebView>(R.id.webView).settings.apply {
            // The suffix lets the loaded page tell that it is running inside this app's WebView.
            userAgentString = "$userAgentString; jw_web_android"
        }

        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null,url,"text/html","utf-8",null)

        findViewById<WebView>(R.id.webView).webChromeClient = object :WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title is used when no title extra was given, or once the user has
                // navigated away from the first page. So a screen opened with title "Pay" keeps
                // that title until the first link is followed.
                if(TextUtils.isEmpty(this@PayWebActivity.title)||findViewById<WebView>(R.id.webView).canGoBack())findViewById<MyToolBar>(R.id.myToolBar).setTitle(title)
            }
        }
        findViewById<WebView>(R.id.webView).webViewClient = object :WebViewClient(){
            // Loading the URL into the same view and returning true keeps every link inside this
            // WebView instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }

        }
    }
    private fun syncCookie(url: String?, cookieList: ArrayList<String>?) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true);
        if(cookieList!=null&&cookieList.size>0){
            for (cookie in cookieList){
                cookieManager.setCookie(url, cookie);
            }
        }
        cookieManager.setCookie(url, "Domain=.paycenter.example");
        cookieManager.setCookie(url, "Path=/");
        val cookieValue: String = cookieManager.getCookie(url);
        cookieManager.flush();
    }

    override fun bindEvent() {
        super.bindEvent()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_pay_web
    }

    override fun initData() {

    }

    override fun onLeftEvent(view: View) {
        finish()
    }

    override fun onRightEvent(view: View, isRight: Boolean) {

    }
    override fun onBackPressed() {
        // Back steps through the WebView history first and only falls back to the normal back
        // behavior on the first page.
        if(findViewById<WebView>(R.id.webView).canGoBack())findViewById<WebView>(R.id.webView).goBack()
        else super.onBackPressed()

    }
    inner class JavaInterface {

        @JavascriptInterface
        fun closeWindow() {
            // JavascriptInterface methods run on a background thread, so finish() is posted to the
            // WebView's UI thread.
            findViewById<WebView>(R.id.webView).post {
                finish()
            }
        }

    }
}
