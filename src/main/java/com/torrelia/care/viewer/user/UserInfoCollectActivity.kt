package com.torrelia.care.viewer.user

import android.os.Bundle
import android.webkit.WebView
import app.weburl.WebUrls
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/** The list of personal information the app collects, as stated in the privacy policy. */
class UserInfoCollectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(false, web)
        setTitleContent(R.string.privacy_label)
        web.loadUrl(WebUrls.privacyPolicyUrl())
    }
}
