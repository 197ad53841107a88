/*
 * Turns JavaScript prompt() calls from a WebView into native bridge calls, and relays page
 * progress and titles. onJsPrompt parses bridge-form messages and hands them to dispatch, which
 * routes each method name to the matching CloudJsBridge singleton method. Loading progress goes to
 * the injected LoadingProgressCallback. Titles reach a TextView only after setTitleView has been
 * called.
 */
package app.jsbridge3

import cloud.ErrorReporter
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.util2.CommonUtils
import com.evlevio.smarthome.viewer.api.ZJLog

class JsWebChromeClient(private val loadingProgressCallback: LoadingProgressCallback) :
    WebChromeClient() {
    private val tag = JsWebChromeClient::class.java.simpleName


    fun dispatch(methodName: String, functionId: String, jsonInfo: String) {
        ZJLog.i(tag, "distribute methodname:$methodName,functionId:$functionId,jsonInfo:$jsonInfo")
        // A name with no matching branch is dropped with no call and no error. Each branch reaches
        // a lateinit callback on the singleton, so it throws if that callback is unset.
        when(methodName){
            "buyCloudServiceByMoney" -> {
                CloudJsBridge.getInstance().buyCloudService(functionId,jsonInfo)
            }
            "gotoCloudBuy" -> {
                CloudJsBridge.getInstance().gotoCloudBuyPage(functionId,jsonInfo)
            }
            "get4GDeviceListInfo" -> {
                CloudJsBridge.getInstance().get4GDeviceList(functionId,jsonInfo)
            }
            "toFlowDetails" -> {
                CloudJsBridge.getInstance().toFlowDetails(functionId,jsonInfo)
            }
        }

    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String,
        result: JsResult?
    ): Boolean {
        Log.e(tag,"onJsAlert: message:$message")
        return super.onJsAlert(view, url, message, result)
    }
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        ZJLog.d("onJsPrompt", message)
        // Bridge calls arrive as https://jsbridge/<functionId>/<methodName>?<jsonInfo>
        if (CommonUtils.isNotBlankText(message) && message.startsWith("https://jsbridge/")) {
            // A message without '?' or '/' after the prefix makes index 1 out of range. The catch
            // below handles that case.
            try {
                val handleMethodName = message.replace("https://jsbridge/", "")
                val paramsList = handleMethodName.split("[?]".toRegex(), limit = 2)
                val infoList: List<String> = paramsList[0].split("/")
                val cbid = infoList[0]
                val methodName = infoList[1]
                val jsonInfo = paramsList[1]
                dispatch(methodName, cbid, jsonInfo)
                result.confirm("result")
            }catch (e:Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(view!!,"-1",-3,"")
            }
        }
        result.confirm("result")
        // Returning true marks the prompt as handled, so no dialog appears. Non-bridge prompts are
        // also confirmed with "result".
        return true
    }


    /**
     * newProgress runs from 0 to 100 and is passed on before the default handling.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        loadingProgressCallback.onLoadingProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }
    private var titleView: TextView? = null
    /**
     * This flag is only set by setTitleView. Until then, received titles are ignored.
     */
    private var titleBound = false
    fun setTitleView(titleView: TextView) {
        this.titleView = titleView
        titleBound = true
    }
    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        if (titleBound && title != null && view.url != null) {
            val url = view.url!!
            if (!url.contains(title)) {
                titleView?.text = title
            }
        }
    }

    interface LoadingProgressCallback {
        fun onLoadingProgress(newProgress: Int)
    }

}
