/*
 * Drives adding a device over a direct access-point link through the SDK activator. startApDirect
 * must run first: it builds and starts the activator, and requestWifiList and startWifiConfig then
 * reuse it, doing nothing on it before it exists. Listener events are logged, failures are
 * reported through ReportUtil, and results go to whichever callback is registered at that moment.
 * After the direct link succeeds, a coroutine may poll the device until the shared keepAlive flag
 * is cleared.
 */
package com.torrelia.framwork.addDevice

import android.text.TextUtils

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.activator.IZJAPDirectActivator
import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder
import com.evlevio.smarthome.viewer.api.activator.callback.IAPDirectActivatorListener
import com.evlevio.smarthome.viewer.bean.config.WiFiBean
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.base.HmBaseApplication
import com.hm.base.report.ReportUtil
import com.hm.bean.UploadDescribeData

import app.callbacks.AddDeviceCallback
import app.callbacks.DirectConnectListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApAddDeviceManage {
    private var deviceCallback: AddDeviceCallback? = null
    private var activator: IZJAPDirectActivator? = null
    private var wifiList: List<WiFiBean>? = null
    /**
     * Must be set through requestWifiList before the SDK delivers a WiFi list, since onGetWiFiList
     * calls it directly.
     */
    private lateinit var getWiFiListCallback: WiFiListCallback

    companion object {
        /**
         * Lives in the companion, so every instance shares this flag; the polling loop stops once
         * it reads false.
         */
        private var keepAlive = true
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApAddDeviceManage()
        }
    }


    fun requestWifiList(callback: WiFiListCallback) {
        this.getWiFiListCallback = callback
        activator?.getWiFiList()
    }

    fun startApDirect(groupId: String?, apDirectCallback: DirectConnectListener) {
        // Clears any earlier config callback, so errors raised before startWifiConfig go to
        // apDirectCallback.
        deviceCallback = null
        val builder = APDirectActivatorBuilder()
        builder.setContext(HmBaseApplication.getInstance())
        builder.setGroupId(groupId)
        // 2 × 60 × 1000 = 120000 ms, which is two minutes.
        builder.setTimeOut((2 * 60 * 1000).toLong())
        builder.setListener(object : IAPDirectActivatorListener {
                override fun onGetWiFiList(list: List<WiFiBean>) {
                    ZJLog.i(
                        "ApAddDeviceManage",
                        "onGetWiFiList = ${list.size}"
                    )
                    getWiFiListCallback.onGetWiFiList(list)
                    instance.wifiList = list
                }

                override fun onAddedBySelf(deviceId: String, ownerId: String) {
                    ZJLog.e(
                        "ApAddDeviceManage",
                        "onAddedBySelf deviceId:${deviceId}, ownerId:${ownerId}"
                    )
                    reportConnectStatus(deviceId, "error onAddedBySelf ownerId:$ownerId")
                    deviceCallback?.onAddedBySelf(deviceId, ownerId)
                }

                override fun onAddedByOther(deviceId: String, ownerId: String) {
                    ZJLog.e(
                        "ApAddDeviceManage",
                        "onAddedByOther deviceId:${deviceId}, ownerId:${ownerId}"
                    )
                    reportConnectStatus(deviceId, "error onAddedByOther ownerId:$ownerId")
                    deviceCallback?.onAddedByOther(deviceId, ownerId)
                }

                override fun onError(error: Int) {
                    ZJLog.e("ApAddDeviceManage", "onError errorCode:${error}")
                    reportConnectStatus("", "error code:$error")
                    // Once startWifiConfig has registered a callback, errors go there; otherwise
                    // they go to the listener passed to startApDirect.
                    if (deviceCallback != null) {
                        deviceCallback?.onError(error)
                    } else {
                        apDirectCallback.onError(error)
                    }
                }

                override fun onActiveSuccess(deviceId: String) {
                    ZJLog.i("ApAddDeviceManage", "onActiveSuccess deviceId:${deviceId}")
                    // Activation ends the keep-alive polling started in onDirectSuccess.
                    setKeepAlive(false)
                    deviceCallback?.addDeviceSuccess(deviceId)
                }

                override fun onDirectSuccess(deviceId: String) {
                    ZJLog.i("ApAddDeviceManage", "onDirectSuccess deviceId:${deviceId}")

                    // Starts keep-alive polling, for devices that need it, before notifying the
                    // caller.
                    circulationKeepAlive(deviceId)
                    apDirectCallback.onDirectSuccess(deviceId)
                }

                override fun onConnectWiFi(deviceId: String, license: String) {
                    ZJLog.e("ApAddDeviceManage", "onConnectWiFi deviceId:${deviceId}")
                }
            })
        activator =
            ZJViewerSdk.getInstance().activatorFactory.newAPDirectActivator(builder)
        activator?.startDirect()
    }

    fun stopActivator() {
        // Clearing the flag also ends any running poll loop.
        setKeepAlive(false)
        activator?.stop()
    }

    fun startWifiConfig(
        wifiName: String?,
        wifiPassword: String?,
        callback: AddDeviceCallback
    ) {
        // A null or empty SSID is rejected with the CHARACTER error code, which is reported and
        // passed to the callback; the activator and deviceCallback are left untouched.
        if (TextUtils.isEmpty(wifiName)) {
            val errorEnum = ErrorEnum.CHARACTER
            reportConnectStatus("", "error:${errorEnum.intValue()}")
            callback.onError(errorEnum.intValue())
            return
        }
        // Registered before startConfig so that later listener events reach this callback.
        deviceCallback = callback
        activator?.startConfig(wifiName, wifiPassword)
    }

    fun setKeepAlive(enable: Boolean) {
        keepAlive = enable
    }


    /**
     * 启动保活
     */
    fun circulationKeepAlive(deviceID: String) {
        // Polling is needed only when the device's awake ability is anything other than
        // SUPPROT_AWAKE.
        val needKeepAlive =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.awakeAbility != AwakeAbilityEnum.SUPPROT_AWAKE
        // Set before launching, so a false value left by an earlier session does not end the new
        // loop at once.
        keepAlive = true
        if (needKeepAlive) {
            CoroutineScope(Dispatchers.IO).launch {
                // Exits without polling if the flag was cleared before the coroutine began.
                if (!keepAlive) {
                    return@launch
                }
                delay(5 * 1000.toLong())
                // Calls getZoneAndTime every 5000 ms. The flag is checked after each call, so
                // clearing it allows at most one more call before the loop exits.
                do {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceID).getZoneAndTime(null)
                    if (!keepAlive) {
                        break
                    }
                    delay(5 * 1000.toLong())
                } while (true)
            }
        }
    }

    /**
     * Every report uses error code 202 and the tag "ap", with the device ID (empty when none is
     * known) and a message prefixed "AddDevice ConnectStatus".
     */
    private fun reportConnectStatus(did: String, msg: String) {
        val uploadDescribeData = UploadDescribeData()
        uploadDescribeData.errorCode = "202"
        val data = uploadDescribeData.addParams("DID", did)
            .addParams("Other_desc", "AddDevice ConnectStatus $msg")
            .build()
        ReportUtil.report("ap", data)
    }

    interface WiFiListCallback {
        fun onGetWiFiList(list: List<WiFiBean>)
    }

}
