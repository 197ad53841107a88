package listener

/** The add-device entries a popup offers: by UUID, by QR code, by connecting to the device's hotspot. */
interface AddDeviceEntryListener {
    fun onAddByUuid()
    fun onAddByQrCode()
    fun onAddByApDirectly()
}
