package com.torrelia.framwork.activity.googleHome

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrelia.care.viewer.main.base.BaseActivity

/** Linking the account with Google Home: opens the authorization page the app link carries. */
class GoogleHomeGemagtigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        setContentView(false, web)
        setTitleContent("Google Home")
        intent.data?.let { web.loadUrl(it.toString()) } ?: finish()
    }
}
