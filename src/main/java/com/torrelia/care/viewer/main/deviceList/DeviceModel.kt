package com.torrelia.care.viewer.main.deviceList

import adapter.ItemModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum

data class DeviceModel(val device: Device) : ItemModel {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and toString;
     * only `device` counts.
     */
    private val type: Int

    override val itemType: Int get() = type

    init {
        // Gateways, NVRs, AI boxes and photo frames keep their own item type; everything else is shown as a camera.
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        type = if (deviceBean.deviceType == DeviceTypeEnum.GATEWAY
            || deviceBean.deviceType == DeviceTypeEnum.NVR
            || deviceBean.deviceType == DeviceTypeEnum.AI_BOX
            || deviceBean.deviceType == DeviceTypeEnum.PHOTO_FRAME
        ) {
            // This value is what the adapter sees as the row's item type.
            deviceBean.deviceType.intValue()
        } else {
            DeviceTypeEnum.CAMERA.intValue()
        }
    }
}
