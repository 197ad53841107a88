package com.torrelia.framwork.bean

/**
 * A lamp device's own clock as last read: time of day "HH:mm" (differenceTime), weekday
 * (0 Sunday ... 6 Saturday) and the device it belongs to.
 */
class WelnoToDeviceDateTime(
    var differenceTime: String,
    var weekDay: Int,
    var deviceId: String
)
