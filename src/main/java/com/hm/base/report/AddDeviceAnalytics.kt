/*
 * Builds analytics events for adding a device, configuring its network and starting a video
 * stream, and hands them to AdAnalysisManager. The configuration report runs on the caller's
 * thread: it looks up the product id through the viewer SDK and reads the phone's network info.
 * The stream report does the same work inside a background IO coroutine, and also asks for the
 * device's own signal strength with a time limit. Both parameterised events go through trackEvent.
 * The object keeps no state between calls.
 */
package com.hm.base.report

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.AdAnalysisManager
import com.hm.base.HmBaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object AddDeviceAnalytics {

    /**
     * 上报"添加设备"事件
     */
    fun reportDeviceAdd() {
        // Sent with the flag "0" and no parameters, while both parameterised events pass "1"
        // through trackEvent.
        AdAnalysisManager.reportBussEvent("device_add", "0")
    }

    /**
     * 上报"设备配网"事件
     * @param did              设备唯一标识
     * @param configMethod     配网方式
     * @param wifiBand         WiFi频段（自动获取为空时使用）
     * @param wifiRssi         WiFi信号强度（自动获取为 0 时使用）
     * @param durationTotal    配网总耗时
     * @param configResult     配网结果
     * @param returnCode       返回码
     * @param returnMsg        返回信息
     *
     * 自动获取：
     * - product_id：ZJViewerSdk.getInstance().newDeviceInstance(did).getDeviceInfo().getAppId()
     * - wifi_band / wifi_rssi：手机当前网络信息
     */
    fun reportDeviceConfig(
        did: String?,
        configMethod: String,
        wifiBand: String,
        wifiRssi: Int,
        durationTotal: Long,
        configResult: String,
        returnCode: String,
        returnMsg: String
    ) {
        // The product id is the appId of the SDK device instance; a null did skips the lookup and
        // reports an empty string.
        val productId = did?.let {
            val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(it)
            deviceInfo.deviceInfo.appId
        } ?: ""

        // 自动获取网络信息
        val app = HmBaseApplication.getInstance()
        // Network info is read again on every call, on whatever thread called this method.
        val networkInfo = NetworkInfoHelper.getPhoneNetworkInfo(app)

        // 优先使用自动获取的值，无效则使用传入值
        val finalWifiBand = networkInfo.wifiBand.ifEmpty { wifiBand }
        // A strength of 0 means "not obtained". For example, if the phone reads -60, then -60 is
        // sent; if the phone reads 0 and the caller passed -55, then -55 is sent.
        val finalWifiRssi = if (networkInfo.signalStrength != 0) networkInfo.signalStrength else wifiRssi

        trackEvent("device_config", mapOf(
            "did" to did.toString(),
            "product_id" to productId,
            "config_method" to configMethod,
            "wifi_band" to finalWifiBand,
            "wifi_rssi" to finalWifiRssi,
            "duration_total" to durationTotal,
            "config_result" to configResult,
            "return_code" to returnCode,
            "return_msg" to returnMsg
        ))
    }

    /**
     * 上报"视频出流"事件（使用协程获取设备信息）
     */
    fun reportDeviceStreamEvent(
        did: String,
        devStatus: Int,
        streamType: String,
        streamResult: String,
        streamDuration: Long,
        returnCode: String,
        returnMsg: String
    ) {
        // The call is fire-and-forget: the method returns before anything is fetched or reported,
        // and the event is sent from an IO thread.
        GlobalScope.launch(Dispatchers.IO) {  // 使用 IO 调度器
            // 自动获取 productId
            val productId = did?.let {
                val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(it)
                deviceInfo.deviceInfo.appId
            } ?: ""

            // 自动获取网络信息
            val app = HmBaseApplication.getInstance()
            val networkInfo = NetworkInfoHelper.getPhoneNetworkInfo(app)
            // The phone strength is reported as read, with no caller fallback, unlike in
            // reportDeviceConfig.
            val phoneRssi = networkInfo.signalStrength

            // 使用协程调用 NetworkInfoHelper 获取 deviceRssi（带超时控制）
            var deviceRssi = 0
            if (!TextUtils.isEmpty(did)) {
                // If the device fetch does not finish within 5000 ms, the result is null and
                // device_rssi stays 0.
                val deviceNetworkInfo = withTimeoutOrNull(5000L) {  // 5秒超时
                    NetworkInfoHelper.fetchNetworkInfo(did)
                }
                // Only positive readings are kept. For example, 70 is sent as 70, while -40 or a
                // null reading becomes 0.
                deviceRssi = deviceNetworkInfo?.signalStrength?.takeIf { it > 0 } ?: 0
            }

            val params = mapOf(
                "did" to did,
                "product_id" to productId,
                "dev_status" to devStatus,
                "stream_type" to streamType,
                "stream_result" to streamResult,
                "stream_duration" to streamDuration,
                "phone_rssi" to phoneRssi,
                "device_rssi" to deviceRssi,
                "return_code" to returnCode,
                "return_msg" to returnMsg
            )

            trackEvent("device_stream", params)
        }
    }

    // ==================== 通用实现 ====================

    private fun trackEvent(eventId: String, params: Map<String, Any?>) {
        // Every event sent through this path carries the flag "1" together with its parameter map.
        AdAnalysisManager.reportBussEventWithParams(eventId, "1", params)
    }
}
