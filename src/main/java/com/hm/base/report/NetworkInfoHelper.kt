/*
 * Collects network details for reporting from two sources. The first is a device's current network
 * info, fetched through the viewer SDK and awaited as a suspending call. The second is the phone's
 * own Wi-Fi band and signal strength, read from Android system services. Failures fall back to
 * null for the device and to empty defaults for the phone.
 */
package com.hm.base.report

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object NetworkInfoHelper {

    /**
     * Suspends until NetworkInfoCallback resumes the continuation. If the SDK call itself throws,
     * onFailure resumes with null instead, and the isActive check stops a cancelled or already
     * resumed continuation from being resumed again.
     */
    suspend fun fetchNetworkInfo(uuid: String): NetworkBean? {
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                ZJViewerSdk.getInstance().newDeviceInstance(uuid)
                    .getCurNetworkInfo(NetworkInfoCallback(continuation))
            }.onFailure {
                // 请求未能发出时直接返回 null
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Both readings use the application context. An exception from either one discards both and
     * returns an empty band with zero strength.
     */
    fun getPhoneNetworkInfo(context: Context): PhoneNetworkInfo {
        return runCatching {
            val appContext = context.applicationContext
            PhoneNetworkInfo(
                wifiBand = getWifiBand(context = appContext),
                signalStrength = getSignalStrength(context = appContext)
            )
        }.getOrDefault(PhoneNetworkInfo())
    }

    private fun getSignalStrength(context: Context): Int {
        if (!hasWifiStatePermission(context) || !hasNearbyWifiPermission(context)) return 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return 0
        val activeNetworkInfo = cm.activeNetworkInfo ?: return 0
        // RSSI is read only when the active network is Wi-Fi; mobile data or any other type gives
        // 0.
        return if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
            getRssi(context = context)
        } else {
            0
        }
    }

    private fun getWifiBand(context: Context): String {
        if (!hasWifiStatePermission(context) || !hasNearbyWifiPermission(context)) return ""

        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return ""
        @Suppress("DEPRECATION")
        val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (networkInfo == null || !networkInfo.isConnected) return ""
        @Suppress("DEPRECATION")
        val wifiInfo = wifiManager.connectionInfo ?: return ""
        val frequency = wifiInfo.frequency
        // Maps the frequency in MHz to a band label: 2437 gives "2.4G" and 5180 gives "5G". Values
        // outside both ranges, including 0, give an empty string.
        return when {
            frequency in 2401..<2500 -> "2.4G"
            frequency in 4901..<5900 -> "5G"
            else -> ""
        }
    }

    private fun getRssi(context: Context): Int {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return 0
        return runCatching {
            @Suppress("DEPRECATION")
            val rssi = wifiManager.connectionInfo?.rssi ?: 0
            // A null connection info reads as 0, and -127 is also turned into 0, so callers get 0
            // for every unavailable reading.
            if (rssi == -127) 0 else rssi
        }.getOrDefault(0)
    }

    private fun hasWifiStatePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasNearbyWifiPermission(context: Context): Boolean {
        // On API 33 and later the Nearby Wi-Fi Devices permission is needed; earlier versions
        // accept either coarse or fine location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.NEARBY_WIFI_DEVICES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    data class PhoneNetworkInfo(
        val wifiBand: String = "",
        val signalStrength: Int = 0
    )
}
