/*
 * Device time event hooks; each does nothing unless a subclass overrides it.
 */
package app.callbacks

import com.torrelia.framwork.bean.WelnoToDeviceDateTime

abstract class DeviceTimeCallback {
    open fun onDateTimeChanged(value: WelnoToDeviceDateTime) {}

    open fun onStatusChanged(status : Int){}

    open fun onReset(){}
}
