package cloud

import android.webkit.WebView
import app.jsbridge.JsResponseSender

/** Answers a web page's bridge call: a result text, or a failure code and message. */
class ErrorReporter private constructor() {
    fun report(webView: WebView, functionId: String, result: String) {
        JsResponseSender.getInstance().sendDetailResult(webView, functionId, result)
    }

    fun report(webView: WebView, functionId: String, code: Int, message: String) {
        JsResponseSender.getInstance().sendFailure(webView, functionId, code, message)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { ErrorReporter() }

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
