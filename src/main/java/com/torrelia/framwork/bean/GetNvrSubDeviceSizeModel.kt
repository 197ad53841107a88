package com.torrelia.framwork.bean

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

/** A cached sub-device list of one NVR with the time (ms) it was read. */
class GetNvrSubDeviceSizeModel {
    var firstTime: Long = 0
    var nvrSubDeviceList: MutableList<NvrSubDevInfoBean>? = null
}
