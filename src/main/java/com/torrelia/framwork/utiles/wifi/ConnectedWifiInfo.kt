package com.torrelia.framwork.utiles.wifi

/** The Wi-Fi network the phone has joined. */
data class ConnectedWifiInfo(val ssid: String, val bssid: String, val ipAddress: Int, val networkId: Int)
