package com.torrelia.framwork.addDevice

import app.callbacks.AddDeviceCallback
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator
import com.evlevio.smarthome.viewer.api.activator.builder.QRActivatorBuilder
import com.evlevio.smarthome.viewer.api.activator.callback.IQRActivatorListener
import com.evlevio.smarthome.viewer.api.impl.activor.ZJQRActivatorImpl
import com.hm.base.HmBaseApplication
import viewer.devicecache.DeviceConfigCache

/**
 * Adds devices by QR code: builds the QR activator for the Wi-Fi given and passes its events to
 * an AddDeviceCallback. Only one activator is kept; release stops it.
 */
class AddDeviceManager private constructor() {
    private var activator: IZJQRActivator? = null

    private class Forwarder(private val callback: AddDeviceCallback) : IQRActivatorListener {
        override fun onQRCodeSuccess(qrCode: String) = callback.onQRCodeSuccess(qrCode)
        override fun onConnectWiFi(wifiName: String, wifiPass: String) {}
        override fun onActiveSuccess(deviceId: String) = callback.addDeviceSuccess(deviceId)
        override fun onAddedBySelf(deviceId: String, ownerId: String) = callback.onAddedBySelf(deviceId, ownerId)
        override fun onAddedByOther(deviceId: String, ownerId: String) = callback.onAddedByOther(deviceId, ownerId)
        override fun onError(errorCode: Int) = callback.onError(errorCode)
    }

    private fun create(builder: QRActivatorBuilder): IZJQRActivator {
        activator?.stopConfig()
        return ZJQRActivatorImpl(builder).also { activator = it }
    }

    /** Activator that waits for a device which already has the Wi-Fi (the waiting screen starts it). */
    fun createQRActivator(callback: AddDeviceCallback): IZJQRActivator =
        create(QRActivatorBuilder().setContext(HmBaseApplication.getInstance()).setListener(Forwarder(callback)))

    /** Creates the QR code for the camera to scan (reported through onQRCodeSuccess) and starts waiting. */
    fun startQrConfig(
        onlySetWifi: Boolean, is4g: Boolean, scanSupport4G: Boolean, groupId: String?, groupToken: String?,
        ssid: String?, password: String?, callback: AddDeviceCallback
    ): IZJQRActivator {
        val qr = create(
            QRActivatorBuilder().setContext(HmBaseApplication.getInstance())
                .setOnlySetWiFi(onlySetWifi).set4GCamera(is4g).setScanSupport4G(scanSupport4G)
                .setGroupToken(groupToken).setSsid(ssid).setPassword(password).setListener(Forwarder(callback))
        )
        qr.createQRCode()
        return qr
    }

    fun release() {
        activator?.stopConfig()
        activator = null
    }

    /** Keeps a config entry for a device that was just added. */
    fun saveDevice(deviceId: String) {
        DeviceConfigCache.getInstance().createConfig(deviceId)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AddDeviceManager() }

        @JvmStatic
        fun getInstance(): AddDeviceManager = instance
    }
}
