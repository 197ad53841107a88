package beans

/** One Wi-Fi network from a scan, as listed for picking. level is the signal strength, larger is stronger. */
data class WifiScanResult(
    var ssid: String = "",
    var bssid: String = "",
    var level: Int = 0,
    var isEncrypted: Boolean = false,
    var is5G: Boolean = false,
    var isChecked: Boolean = false,
    var isSelectable: Boolean = true
) {
    fun is5GHz(): Boolean = is5G
}
