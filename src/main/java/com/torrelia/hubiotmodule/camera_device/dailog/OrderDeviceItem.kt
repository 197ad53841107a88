/*
 * Holds one device row for the order device list and decides whether a device's support state
 * counts as supported.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

data class OrderDeviceItem(
    val deviceId: String,
    val deviceName: String,
    val supportState: String,
    val selectable: Boolean,
) {
    override fun toString(): String =
        "PopupCormitOrderDeviceItem(deviceId=$deviceId, deviceName=$deviceName, supportState=$supportState, selectable=$selectable)"

    companion object {
        /**
         * With usage of 1 or less, any state except "not_supported" passes. Above 1, only
         * "supported" passes, so "unknown" passes at 1 but fails at 2.
         */
        fun isSupported(
            supportState: String,
            channelUseage: Int,
        ): Boolean {
            return if (channelUseage <= 1) {
                supportState != "not_supported"
            } else {
                supportState == "supported"
            }
        }
    }
}
