/*
 * Reads and writes a device's IoT business settings through the SDK. getDeviceAbility returns one
 * IoT type's entry or null. The two setters send a command with either a JSON string or a typed
 * album model and return the SDK task.
 */
package com.hm.api

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.bean.AlbumBusModelInfo

/**
 * Device abilities the app reads and sets through the SDK's IoT business settings.
 */
interface IHmDeviceAbility {
    fun getDeviceAbility(deviceId: String, iotType: AIIoTTypeEnum): InnerIoTBean?
    fun setBussInfo(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, bussJson: String, resultCallback: IResultCallback): ITask
    fun setAlbumBussInfo(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, bussInfo: AlbumBusModelInfo, resultCallback: IResultCallback): ITask
}
