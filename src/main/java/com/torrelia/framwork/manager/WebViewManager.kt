/*
 * Configures a WebView for JavaScript pages and reports load progress and outcome to callbacks the
 * caller supplies. init must run before loadUrl, because it installs the chrome client that feeds
 * progress and the WebClient that reports start, success and failure. bindProgressView does
 * nothing before init, since the chrome client is still null. loadState is shared with WebClient:
 * onPageStarted resets it, a main-frame error sets it, and onPageFinished reads it to decide
 * whether to report success.
 */
package com.torrelia.framwork.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.callbacks.LoadStatusListener
import app.jsbridge3.JsWebChromeClient
import app.jsbridge3.JsWebChromeClient.LoadingProgressCallback
import com.hm.base.HmBaseApplication

class WebViewManager(
    activity: Activity,
    webview: WebView
) {
    /**
     * 0 means the current page has had no main-frame error and 1 means it has; only WebClient
     * changes the value.
     */
    private var loadState = 0 // 默认成功状态

    private var chromeClient: JsWebChromeClient? = null
    private lateinit var client: WebClient
    private lateinit var webView: WebView
    private lateinit var activity: Activity

    init {
        webView = webview
        this.activity = activity
    }

    /**
     * With no back history, finishes the activity passed to this method, not the one given to the
     * constructor.
     */
    fun goBack(activity: Activity) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    fun init(progressCallback: LoadingProgressCallback, statusLisner: LoadStatusListener): WebViewManager {
        val webSetting = webView.settings
        webView.clearCache(true)
        webSetting.builtInZoomControls = false
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.blockNetworkImage = false
        webSetting.setGeolocationEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        // Together with the clearCache call above, this makes every load fetch from the network
        // rather than from a stored copy.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webSetting.useWideViewPort = true
        webSetting.defaultTextEncodingName = "utf-8" //设置编码格式
        webSetting.loadWithOverviewMode = true //设置WebView是否使用预览模式加载界面。
        // File URLs may be opened, but scripts in them cannot read other file URLs or other
        // origins.
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.allowFileAccess = true
        webSetting.allowFileAccessFromFileURLs = false
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        chromeClient = JsWebChromeClient(progressCallback)
        webView.webChromeClient = chromeClient
        client = WebClient(activity, statusLisner)
        webView.webViewClient = client
        return this
    }

    fun loadUrl(urlPath: String) {
        webView.loadUrl(urlPath)
    }

    fun reload(urlPath: String) {
        webView.reload()
    }

    fun bindProgressView(textView: TextView): WebViewManager {
        chromeClient?.setTitleView(textView)
        return this
    }

    inner class WebClient: WebViewClient {

        private val activity: Activity
        private val statusListener: LoadStatusListener

        constructor(activity: Activity, statusLisner: LoadStatusListener) {
            this.activity = activity
            this.statusListener = statusLisner
        }

        /**
         * This is also called after a failed load, so the loadState check keeps a main-frame error
         * from being followed by a success callback.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (loadState == 0)
                statusListener.onLoadingSuccess()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadState = 0
            statusListener.onStartLoading()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Subresource errors, such as a missing image, leave loadState unchanged, so the page
            // can still report success.
            if (request!!.isForMainFrame) {
                // 默认值0代表成功，主页面加载失败时变成失败1
                loadState = 1
                statusListener.onLoadingFailed()
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Only the Google Play build lets the user choose: continue calls proceed on the
            // handler and cancel calls cancel.
            if (HmBaseApplication.isGooglePlayVersion()) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("ssl cert invalid")
                builder.setPositiveButton("continue", DialogInterface.OnClickListener{ dialog, which ->
                    handler!!.proceed()
                })
                builder.setNegativeButton("cancel", DialogInterface.OnClickListener{ dialog, which ->
                    handler!!.cancel()
                })
                val dialog = builder.create()
                dialog.show()
            } else {
                // an invalid certificate is never accepted silently
                handler!!.cancel()
            }
        }

        /**
         * Returning true stops the WebView from loading the url itself. That happens only for a
         * non-empty url whose hit test result is null; every other case uses the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val hitTestResult = view!!.hitTestResult
            return if (!TextUtils.isEmpty(url) && hitTestResult == null) true else super.shouldOverrideUrlLoading(
                view,
                url
            )
        }
    }
}
