/*
 * Hosts a web page for a device's 4G data plan and links it to native code. onCreate runs initData
 * first: it builds a JSON list of qualifying 4G devices from the SDK and reads the phone number,
 * title and URL from the intent. initView then binds the views, configures the WebView and calls
 * loading. That step either shows a notice instead of the page or lets loadWebview choose between
 * the passed URL and a default one. The inner client and the progress callback share finsh_flag,
 * so a main-frame error keeps the failure layout visible until a reload. Calls from the page
 * arrive through CloudJsCallBack.
 */
package com.torrelia.framwork.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.google.gson.Gson
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.cloud.CloudBase
import com.torrelia.care.viewer.webview.GPRSWebViewActivity
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.Data
import com.torrelia.framwork.bean.GPRSQuerydata
import com.torrelia.framwork.manager.DeviceManager

import java.util.ArrayList
import java.util.regex.Pattern

import app.jsbridge3.CloudJsBridge
import app.jsbridge3.JsWebChromeClient
import app.weburl.WebUrls
import cloud.CloudJsCallBack
import cloud.ErrorReporter

/**
 * Open so that subclasses can swap the layout through layoutResId, supply a title view through
 * titleView, or extend initData, initView, loading and loadWebview.
 */
open class BasicWebViewActivity : BasicActivity(), JsWebChromeClient.LoadingProgressCallback ,CloudJsCallBack{
    private lateinit var non_cooperative_tv: TextView
    var deviceCardNumber: String? = null
    var loaderUrl: String? = null
    var titleText: String? = null
    private lateinit var webview: WebView
    private lateinit var back_layout: View
    private lateinit var title_content: TextView
    private lateinit var refresh_loading: TextView
    private lateinit var loading_faild_layout: View
    /**
     * Set only as a side effect of reading gprsDeviceJson, so it is final once initData has run;
     * loadWebview depends on that order.
     */
    var is4GDevice = false
    /**
     * Filled once in initData and sent back unchanged each time the page asks for the device list.
     */
    lateinit var deviceList: String
    private lateinit var webview_pb: ProgressBar
    var finsh_flag = 0// 加载出错时为1，=1时不显示网页
    var isSupport4g = false//是否支持4G,当设备为4G设备时，为true,否则为false
    lateinit var client: BasicWebViewClient

    private lateinit var card_number_not_operator_layout: View
    private lateinit var zanwei: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, layoutResId)
        initData()
        initView()
    }

    open fun initData() {
        // Must stay ahead of initView, because reading this property is what sets is4GDevice
        // before loadWebview checks it.
        deviceList = gprsDeviceJson
        if (intent != null) {
            deviceCardNumber = intent.getStringExtra("phone_number")
            titleText = intent.getStringExtra("title")
            loaderUrl = intent.getStringExtra("web_url")
        }
    }

    open fun initView() {
        zanwei = findViewById(R.id.zanwei)
        webview = findViewById(R.id.webview)
        webview_pb = findViewById(R.id.webview_pb)
        back_layout = findViewById(R.id.back_layout)
        title_content = findViewById<TextView>(R.id.title_content)
        refresh_loading = findViewById<TextView>(R.id.refresh_loading)
        non_cooperative_tv = findViewById<TextView>(R.id.non_cooperative_tv)
        loading_faild_layout = findViewById(R.id.loading_faild_layout)
        card_number_not_operator_layout = findViewById(R.id.card_number_not_operator_layout)
        // This view closes the screen at once, while back_layout first steps back through the
        // page's history.
        zanwei.setOnClickListener{
            finish()
        }

        back_layout.setOnClickListener{
            goBack()
        }
        // Besides applying settings, this registers the activity as the CloudJsBridge callback, so
        // bridge calls from the page reach the overrides below.
        webSettings(webview)
        val webChromeClient = JsWebChromeClient(this)
        // The base class returns null here, so page titles go to a view only when a subclass
        // supplies one.
        if (titleView!=null) {
            webChromeClient.setTitleView(titleView!!)
        }
        webview.webChromeClient = webChromeClient
        client = BasicWebViewClient(this)
        webview.webViewClient = client
        // Runs last, after both clients are attached, so progress and error callbacks already
        // reach the views during the first load.
        loading()
    }

    open val titleView: TextView?
    get() {
        return null
    }
    open val layoutResId: Int
        get() = R.layout.base_web_view_activity

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
    private fun webSettings(webView: WebView) {
        val settings = webView.settings
        CloudJsBridge.getInstance().cloudJsCallBack = this
        // Together with LOAD_NO_CACHE below, this makes every opening fetch the page from the
        // network again.
        webView.clearCache(true)
        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.blockNetworkImage = false
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadWithOverviewMode = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }


    open fun loading() {
        val isEmpty = TextUtils.isEmpty(titleText)
        title_content.text = if (isEmpty) "" else titleText
        back_layout.setOnClickListener { goBack() }
        // Matches exactly eleven digits and nothing else. For example, 12345678901 shows the
        // notice, while a longer card number or one with a letter loads the page; a null or empty
        // number becomes "" and fails the match.
        val pattern = Pattern.compile("^\\d{11}$")
        val matcher = pattern.matcher(if (TextUtils.isEmpty(deviceCardNumber)) "" else deviceCardNumber!!)
        if (matcher.find()) {
            val nonFlowHint = getString(R.string.camera_non_cooperative)
            val tip = String.format(nonFlowHint, getString(R.string.app_name_pro))
            non_cooperative_tv.text = tip
            card_number_not_operator_layout.visibility = View.VISIBLE
            webview.visibility = View.GONE
        } else {
            loadWebview()
        }

        // Clears the error flag before reloading so that a successful retry can hide the failure
        // layout; onPageStarted clears it too.
        refresh_loading.setOnClickListener {
            finsh_flag = 0
            webview.reload()
        }
    }

    /**
     * loaderUrl is used only when it is non-empty, a qualifying 4G device was found, and the card
     * number does not contain the run of zeros; a null or empty card number passes that last
     * check. isSupport4g records which branch ran.
     */
    open fun loadWebview() {
        // 非4G设备的SimCardNumber全为0
        if (!TextUtils.isEmpty(loaderUrl) && is4GDevice &&
            !(!TextUtils.isEmpty(deviceCardNumber) && deviceCardNumber!!.contains("0000000000000000000"))) {
            webview.loadUrl(loaderUrl!!)
            isSupport4g = true
        } else {
            webview.loadUrl(WebUrls.defaultUrl)
            isSupport4g = false
        }
    }

    override fun goBack() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            finish()
        }
    }

    /**
     * Called by JsWebChromeClient. At 100 the bar hides, but the failure layout is cleared only
     * when no error was flagged during this load.
     */
    override fun onLoadingProgress(newProgress: Int) {
        webview_pb.progress = newProgress
        if (newProgress >= 100) {
            webview_pb.visibility = View.GONE
            if (finsh_flag == 0) {
                // 加载成功
                loading_faild_layout.visibility = View.GONE
            }
        } else {
            webview_pb.visibility = View.VISIBLE
        }
    }

    inner class BasicWebViewClient(val activity: BasicWebViewActivity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A non-empty URL with a null hit-test result returns true, so the WebView does not
            // navigate; every other case falls back to the default handling.
            val result = view!!.hitTestResult
            if (!TextUtils.isEmpty(url) && result == null) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // On this build the user picks either proceed or cancel in a dialog; on any other
            // build the load is cancelled outright. The handler receives one of the two calls in
            // every path.
            if (HmBaseApplication.isGooglePlayVersion()) {
                // SSL验证错误提示
                val dialog = AlertDialog.Builder(this@BasicWebViewActivity)
                dialog.setMessage("ssl cert invalid")
                dialog.setPositiveButton("continue"){
                        dialog, which ->
                    handler!!.proceed()
                }

                dialog.setNegativeButton("cancel"){
                        dialog, which ->
                    handler!!.cancel()
                }
                dialog.create().show()
            } else {
                handler!!.cancel() // 拒绝
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each new page starts with a clear flag, so only an error raised during this load can
            // block onPageFinished.
            activity.finsh_flag = 0
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Errors set the flag before this runs, so a failed load leaves the WebView hidden and
            // the failure layout in place.
            if (activity.finsh_flag == 0) {
                // 加载成功
                activity.webview.visibility = View.VISIBLE
                activity.loading_faild_layout.visibility = View.GONE
            }
        }

        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?,
                                     failingUrl: String?) {
            super.onReceivedError(webView, errorCode, description, failingUrl)

        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                error: WebResourceError?) {
            // The flag is set for any failing request, including sub-resources, but the failure
            // layout appears only when the main frame itself fails.
            activity.finsh_flag = 1
            super.onReceivedError(view, request, error)
            if (request!!.isForMainFrame) {
                activity.refresh_loading.visibility = View.VISIBLE
                activity.loading_faild_layout.visibility = View.VISIBLE
                activity.webview.visibility = View.INVISIBLE// 加载失败
            }
        }
    }

    private val gprsDeviceJson: String
        get() {
        // A camera is kept only when the SDK reports 4G support and its SIM number lacks the run
        // of zeros; every other camera is skipped.
        val allDevice = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(this)
        val gson = Gson()
        val data: MutableList<Data> = ArrayList()
        for (device in allDevice) {
            val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            val simCardNumber = DeviceManager.getInstance().getSimCardNumber(device.deviceId)
            if (!deviceInfo.isSupport4G) {
                continue
            } else if (simCardNumber!!.contains("0000000000000000000")) {
                continue
            }
            val isDance = DeviceManager.getInstance().isDeviceUsable(device.deviceId)
            var deviceName = resources.getString(R.string.default_new_device_name)
            if (!TextUtils.isEmpty(deviceInfo.deviceName)) {
                deviceName = deviceInfo.deviceName
            }
            // The device name falls back to the default string when empty, and usability is
            // encoded as 1 or 0.
            data.add(Data(deviceName, "", if (isDance) 1 else 0, simCardNumber, device.deviceId))
            // Set when any one device qualifies and never reset here, so a single qualifying
            // device is enough for loadWebview.
            is4GDevice = true
        }
        // The list is wrapped with the fixed code "1000" and serialized by Gson; if no device
        // qualifies, the list is empty and is4GDevice stays false.
        val gprs = GPRSQuerydata("1000", data)
        return gson.toJson(gprs)
    }

    /**
     * jsonInfo is ignored; the reply is the JSON computed in initData, reported back to the page
     * under the caller's functionId.
     */
    override fun get4GDeviceListInfo(functionId: String, jsonInfo: String) {
        ZJLog.i("DeviceListInfo","deviceList = " + deviceList)
        ErrorReporter.getInstance().report(webview, functionId, deviceList)
    }

    /** Orders the page's packages as the cloud purchase pages order theirs; the 4G page's handler shows no toasts. */
    private val cloudBase by lazy {
        // Built lazily on the first purchase call, after webview and loaderUrl are set; a missing
        // deviceId extra becomes an empty string.
        CloudBase().apply {
            setCloudBase(this@BasicWebViewActivity, intent.getStringExtra("deviceId") ?: "",
                GPRSWebViewActivity.ViewHandler(), loaderUrl ?: "", CloudBase.BUY_TYPE_CLOUD, webview, null)
        }
    }

    /**
     * Forwards the page's purchase request unchanged to CloudBase, which is created here on first
     * use.
     */
    override fun buyCloudServiceByMoney(functionId: String, jsonInfo: String) {
        cloudBase.onBuyCloudServiceByMoney(functionId, jsonInfo)
    }

    override fun toFlowDetails(functionId: String, jsonInfo: String) {
    }

}
