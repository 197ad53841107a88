package com.torrelia.framwork.utiles.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.hm.base.HmBaseApplication

/** Security type of a Wi-Fi network, read from the last scan. */
object WifiAutoConnectManager {
    enum class WifiCipherType { WEP, WPA, NOPASS }

    /** WPA when the network is not in the scan results. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCipherType(ssid: String): WifiCipherType {
        val wm = HmBaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val result = wm.scanResults?.firstOrNull { it.SSID == ssid } ?: return WifiCipherType.WPA
        val caps = result.capabilities ?: ""
        return when {
            caps.contains("WPA") || caps.contains("PSK") || caps.contains("EAP") -> WifiCipherType.WPA
            caps.contains("WEP") -> WifiCipherType.WEP
            else -> WifiCipherType.NOPASS
        }
    }
}
