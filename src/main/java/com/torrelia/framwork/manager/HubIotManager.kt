package com.torrelia.framwork.manager

import app.callbacks.DeviceTimeCallback
import com.torrelia.framwork.bean.GatewayDeviceBean
import l5.OnDeviceListChangedListener

/**
 * IoT sub-devices of gateways for list views, read through GatewayIotManager; a registered
 * listener hears when the gateway lists are reset.
 */
class HubIotManager private constructor() {

    fun getHubIotList(deviceId: String?): List<GatewayDeviceBean> =
        if (deviceId == null) emptyList() else GatewayIotManager.instance.loadIoTBeans(deviceId)

    /** One listener per name; registering a name again replaces the earlier listener. */
    fun registerListener(name: String, listener: OnDeviceListChangedListener) {
        GatewayIotManager.instance.addCallback(name, object : DeviceTimeCallback() {
            override fun onReset() {
                listener.onDeviceListChanged()
            }
        })
    }

    companion object {
        private val sharedInstance by lazy { HubIotManager() }

        fun getInstance(): HubIotManager = sharedInstance
    }
}
