package com.evlevio.smarthome.viewer.bean.buss

/** Body of a general-model request: settings for one IoT function of a device. */
data class SetDeviceGeneralModelReq(val deviceId: String, val iotId: Int, val iotType: Int, val commands: List<*>)
