package com.evlevio.smarthome.viewer.bean.buss

/** One setting sent to a device function: its key and value ("Status" -> "1", "Sensitive" -> 60, ...). */
data class DeviceIotCommand(val key: String, val value: Any)
