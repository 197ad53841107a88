/*
 * Routes a URL to a destination. Links containing h5Payment open outside the app with a Base64
 * client parameter appended. http(s) links open an in-app web screen chosen by substring, and
 * anything else returns to the main screen. openUrl also reports an ad click after navigating.
 * openPage only navigates and has no h5Payment or phone_webChat cases.
 */
package com.torrelia.care.viewer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.hm.base.AdAnalysisManager
import com.hm.base.HmBaseApplication
import com.torrelia.care.modelBean.ServiceJumpBean
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.webview.GPRSWebViewActivity
import com.torrelia.care.viewer.webview.ServiceWebViewActivity
import com.torrelia.framwork.base.BasicActivity
import app.util2.ShareUtils

/**
 * URL 跳转逻辑统一工具类
 *
 * 支持的跳转类型：
 * 1. h5Payment → 外部浏览器打开（带客户端参数）
 * 2. https:// / http:// → 内部 WebView
 * 3. 其他协议 → 回到首页
 */
object UrlJumpHelper {

    /**
     * 生成附加在 h5Payment 链接后的客户端参数（JSON 转 Base64）
     */
    fun buildJumpParam(): String {
        // Builds JSON from the user id, token, fixed app values, current language and 0, then
        // Base64-encodes it. The !! on userToken throws if no token is set.
        val gson = Gson()
        val userId = ZJViewerSdk.getInstance().userInstance?.userId
        val userToken = ZJViewerSdk.getInstance().userInstance.userToken
        val json = gson.toJson(
            ServiceJumpBean(
                userId.toString(),
                userToken!!,
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                "2.9.45",
                ZJUtil.getCurLanguage().toString(),
                0
            )
        )
        // The result is appended to the URL with no separator, so the caller's URL must already
        // end where the parameter belongs.
        return ShareUtils.encodeBase64(json)
    }

    fun reportAdClick(context: Context, clickId: String) {
        try {
            val prarm = mutableMapOf<String, String>()
            // The context must be a BasicActivity, otherwise the cast throws and the catch drops
            // the report silently.
            prarm["index"] = (context as BasicActivity).pId
            val pageCode: String = AdAnalysisManager
                .getPageCode(context as Activity, prarm)
            prarm.put("ElementID", pageCode + "," + clickId)
            // "index" only feeds the page-code lookup. The map sent holds just ElementID,
            // formatted as "pageCode,clickId".
            prarm.remove("index")
            AdAnalysisManager
                .putCustomOptId(300, prarm)
        } catch (e: Exception) {
        }
    }

    /**
     * Delegates with an empty enter scene.
     */
    fun openUrl(context: Context, url: String, clickId: String) {
        openUrl(context, url, clickId, "")
    }

    /**
     * 根据 URL 类型执行对应跳转（统一 if-else 逻辑）
     *
     * @param context     Activity 上下文
     * @param url         目标 URL / 协议地址
     * @param clickId     广告点击统计 ID（对应各功能点的广告点击 ID）
     * @param enterScene  进入场景
     */
    fun openUrl(context: Context, url: String, clickId: String, enterScene: String) {
        when {
            // This check comes first, so an https URL containing h5Payment leaves the app instead
            // of opening a WebView.
            url.contains("h5Payment") -> {
                val jump = url + buildJumpParam()
                if (HmBaseApplication.isGooglePlayVersion()) {
                    val uri = "market://details?id=com.android.chrome&url=" + Uri.encode(jump)
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jump)))
                }
            }

            url.startsWith("https://", true) || url.startsWith("http://", true) -> {
                when {
                    // A URL containing both 4G/charge and phone_webChat goes to the GPRS screen.
                    // The service screen receives no URL.
                    url.contains("4G/charge") -> {
                        val intent = Intent(context, GPRSWebViewActivity::class.java)
                        intent.putExtra("web_url", url)
                        context.startActivity(intent)
                    }
                    url.contains("phone_webChat") -> {
                        context.startActivity(
                            Intent(context, ServiceWebViewActivity::class.java)
                        )
                    }
                    else -> {
                        val intent = Intent(context, OtherWebPageActivity::class.java)
                        intent.putExtra("web_url", url)
                        intent.putExtra("entry_scene", enterScene)
                        context.startActivity(intent)
                    }
                }
            }

            else -> {
                // 其他协议放回首页
                context.startActivity(Intent(context, CareMainActivity::class.java))
            }
        }
        // Runs after every branch, including the main-screen fallback. If startActivity throws,
        // the report is skipped and the exception propagates.
        reportAdClick(context, clickId)
    }

    /**
     * 仅执行跳转（不上报广告点击）
     */
    fun openPage(context: Context, url: String, entryScene: String) {
        // Without an h5Payment branch, such https links open in OtherWebPageActivity here.
        when {
            url.startsWith("https://", true) || url.startsWith("http://", true) -> {
                when {
                    url.contains("4G/charge") -> {
                        val intent = Intent(context, GPRSWebViewActivity::class.java)
                        intent.putExtra("web_url", url)
                        context.startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(context, OtherWebPageActivity::class.java)
                        intent.putExtra("web_url", url)
                        intent.putExtra("entry_scene", entryScene)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                // Non-http input, including an empty string, opens the main activity.
                context.startActivity(Intent(context, CareMainActivity::class.java))
            }
        }
    }
}
