package com.torrelia.framwork.activity.alexa

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrelia.care.viewer.main.base.BaseActivity

/** Linking the account with Alexa: opens the authorization page the app link carries. */
class AlexaGemagtigActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        setContentView(false, web)
        setTitleContent("Alexa")
        intent.data?.let { web.loadUrl(it.toString()) } ?: finish()
    }
}
