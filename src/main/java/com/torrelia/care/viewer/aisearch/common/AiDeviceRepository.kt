/*
 * Builds the device list for AI search from the devices held by MainViewModel. Recorders of type
 * NVR or AI_BOX are replaced by one entry per channel, gateways are dropped, and all other devices
 * stay in place. The public suspend methods rebuild this list on the IO dispatcher on every call,
 * since nothing is cached. They then pair devices with an activation flag or pick a default device
 * by it.
 */
package com.torrelia.care.viewer.aisearch.common

import android.text.TextUtils
import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiDeviceRepository {

    suspend fun getDeviceList(): MutableList<Device> = withContext(Dispatchers.IO) {
        buildAiDeviceList()
    }

    /**
     * Each device is paired with its AI activation state, and a missing id counts as not
     * activated.
     */
    suspend fun getDeviceUiList(): List<AiDeviceUiModel> = withContext(Dispatchers.IO) {
        buildAiDeviceList().map { device ->
            AiDeviceUiModel(
                device,
                isDeviceActivated(device.deviceId.orEmpty())
            )
        }
    }

    /**
     * Returns the first activated device, or otherwise the last device in the list, and returns
     * null only when the list is empty.
     */
    suspend fun getDefaultDevice(): Device? = withContext(Dispatchers.IO) {
        val deviceList = buildAiDeviceList()
        deviceList.firstOrNull { device ->
            isDeviceActivated(device.deviceId.orEmpty())
        } ?: deviceList.lastOrNull()
    }

    /**
     * Matches by deviceId alone and returns the first match, or -1 when nothing is selected or no
     * id matches.
     */
    fun findSelectedIndex(deviceList: List<Device>, selectedDevice: Device?): Int {
        selectedDevice ?: return -1
        return deviceList.indexOfFirst { device ->
            device.deviceId == selectedDevice.deviceId
        }
    }

    fun isDeviceActivated(deviceId: String): Boolean {
        if (deviceId.isBlank()) {
            return false
        }
        return AiDeviceAbilityHelper.isAiServiceOpened(deviceId, 300051)
    }

    private fun buildAiDeviceList(): MutableList<Device> {
        val deviceList = mutableListOf<Device>()
        if (MainViewModel.getDevices().isEmpty()) {
            return deviceList
        }

        // Channel entries are collected separately and appended after the loop, because adding to
        // deviceList while iterating over it would throw ConcurrentModificationException.
        val subDeviceList = mutableListOf<Device>()
        val iterator = deviceList.apply {
            addAll(MainViewModel.getDevices())
        }.iterator()
        while (iterator.hasNext()) {
            val device = iterator.next()
            val deviceId = device.deviceId.orEmpty()
            // If the lookup fails, the type is null and falls to the else branch, so the device is
            // kept.
            val deviceType = runCatching {
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType
            }.onFailure {
                Logger.info("AiDeviceRepository", "get device type error: ${it.message}")
            }.getOrNull()
            when (deviceType) {
                DeviceTypeEnum.NVR,
                DeviceTypeEnum.AI_BOX -> {
                    subDeviceList.addAll(buildSubDeviceList(device))
                    iterator.remove()
                }

                DeviceTypeEnum.GATEWAY -> {
                    iterator.remove()
                }

                else -> Unit
            }
        }
        deviceList.addAll(subDeviceList)
        return deviceList
    }

    private fun buildSubDeviceList(device: Device): List<Device> {
        val deviceId = device.deviceId.orEmpty()
        if (deviceId.isBlank()) {
            return emptyList()
        }
        return runCatching {
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).subDeviceInfos.map { subDeviceInfo ->
                Device().apply {
                    // For example, recorder "abc" with channel 3 gives the id "abc_3".
                    this.deviceId = "${deviceId}_${subDeviceInfo.channelID}"
                    // An empty channel name falls back to the localized label followed by the
                    // channel number.
                    this.deviceName = if (TextUtils.isEmpty(subDeviceInfo.subDevName)) {
                        HmBaseApplication.getInstance().getString(R.string.title_device_name_smart) +
                            subDeviceInfo.channelID
                    } else {
                        subDeviceInfo.subDevName
                    }
                }
            }
        }.onFailure {
            Logger.info("AiDeviceRepository", "build sub device error: ${it.message}")
        }.getOrElse {
            emptyList()
        }
    }
}
