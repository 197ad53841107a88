package com.torrelia.care.viewer.addDevice.modle

import com.evlevio.smarthome.viewer.bean.BLEModel

/**
 * One row of the Bluetooth add list: either a group title (isTitle, deviceNum) or a found device
 * with its add status (BluetoothAddListAdapter.STATUS_*) and progress.
 */
class BluetoothDeviceModel {
    var isTitle: Boolean = false
    var deviceNum: Int = 0
    var addedStatus: Int = 0
    var addedProgress: Int = 0
    var isShowEdit: Boolean = false
    var bluetoothName: String = ""
    var lisence: String = ""
    var otherAccount: String = ""
    var deviceId: String = ""
    var bleModel: BLEModel? = null
}
