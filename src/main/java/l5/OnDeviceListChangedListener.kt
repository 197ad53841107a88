package l5

/** Told when a gateway's IoT device list has changed. */
interface OnDeviceListChangedListener {
    fun onDeviceListChanged()
}
