/*
 * Chooses how many grid spans a device-list item takes from its device type alone. The
 * gridLayoutManager and position arguments are ignored.
 */
package com.torrelia.care.viewer.main.deviceList

import androidx.recyclerview.widget.GridLayoutManager
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import listener.SpanSizeListener

class SpanSizeLookup : SpanSizeListener {

    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        deviceType: Int,
        position: Int
    ): Int {
        // GATEWAY, NVR, AI_BOX and PHOTO_FRAME take one span, and any other type takes two; for
        // example, NVR gives 1.
        return when (deviceType) {
            DeviceTypeEnum.GATEWAY.intValue(),
            DeviceTypeEnum.NVR.intValue(),
            DeviceTypeEnum.AI_BOX.intValue(),
            DeviceTypeEnum.PHOTO_FRAME.intValue() -> {
                1
            }
            else -> {
                2
            }
        }
    }
}


//  的作用是设置 GridLayoutManager 中每个网格项的跨度大小。
//  SpanSizeLookup 类重写了 getSpanSize 方法，该方法会根据设备类型返回不同的跨度大小。
