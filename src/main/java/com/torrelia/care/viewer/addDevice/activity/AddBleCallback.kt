package com.torrelia.care.viewer.addDevice.activity

import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.IAddBluetoothDeviceCallback

/** The Bluetooth add callback of the list screen; it also finds a found device's row in the list. */
interface AddBleCallback : IAddBluetoothDeviceCallback {
    /** Row of model in the list, -1 when it is not listed. */
    fun findDeviceIndex(model: BLEModel): Int
}
