/*
 * Extends AddGatewayHubIotActivity to recheck the gateway during an IoT search countdown. It does
 * nothing once countdown is negative. If the gateway reads offline while the network is up, it
 * waits one second on the main thread and reads the status again. The gateway is reported offline
 * only if it is still offline, the network is still up and isNetworkChange is false. In every
 * other case contineuCountDown runs, but only when countdown is exactly 180.
 */
package com.torrelia.care.viewer.gateway

import app.util2.NetworkUtils
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun AddGatewayHubIotActivity.searchAIIoTCountdown() {
    if (countdown >= 0) {
        // An IntRef lets the launched coroutine write the rechecked status back into this same
        // variable.
        var deviceStatus = Ref.IntRef().apply {
            element = DeviceManager.getInstance().getDeviceStatus(device?.deviceId)
        }
        if (deviceStatus.element == DeviceStatusEnum.OFFLINE.intValue() &&
            NetworkUtils.isNetworkAvailable(this)
        ) {
            // Check the status again after a second before reporting the gateway as offline
            GlobalScope.launch(Dispatchers.Main) {
                // launch returns at once, so this suspend function finishes before the one-second
                // recheck runs.
                delay(1000)
                deviceStatus.element =
                    DeviceManager.getInstance().getDeviceStatus(device?.deviceId)
                if (!isNetworkChange &&
                    NetworkUtils.isNetworkAvailable(this@searchAIIoTCountdown) &&
                    deviceStatus.element == DeviceStatusEnum.OFFLINE.intValue()
                ) {
                    gatewayDeviceOffline(
                        getString(R.string.gateway_offline),
                        getString(R.string.gateway_offline_notice)
                    )
                } else if (countdown == 180) {
                    contineuCountDown()
                }
            }
        } else {
            // If the gateway is online or the network is down, there is no delay; for example,
            // countdown 180 continues immediately, and 150 does nothing.
            if (countdown == 180) {
                contineuCountDown()
            }
        }
    }
}
