package com.torrelia.care.viewer.webview

import android.os.Handler
import android.os.Looper
import com.torrelia.framwork.activity.BasicWebViewActivity

/** Web page for topping up a 4G camera's data plan (title, phone_number and web_url extras). */
class GPRSWebViewActivity : BasicWebViewActivity() {
    /** Last back state the page reported through the JS bridge (CloudBase.canGoBack). */
    var pageCanGoBack = 0
        private set

    /** Flow details JSON the page last sent (CloudBase.toFlowDetails). */
    var flowDetails: String? = null
        private set

    fun canGoBack(go: Int) {
        pageCanGoBack = go
    }

    fun toFlowDetails(jsonInfo: String?) {
        flowDetails = jsonInfo
    }

    /** Handler of this page's messages; CloudBase shows no toasts for a page driven by it. */
    class ViewHandler : Handler(Looper.getMainLooper())
}
