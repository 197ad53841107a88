/*
 * connect builds a WifiConfiguration for the chosen cipher, adds and enables it, then listens to
 * network-state broadcasts until the phone reports a connection to that SSID or a 30-second timer
 * fires. The receiver and the timer are the shared state. finish removes both, and whichever path
 * reports first calls it, so the listener gets at most one onConnectResult per attempt. A new
 * connect ends any earlier wait first, and disconnect also disables the last added network.
 */
package com.torrelia.framwork.utiles.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.torrelia.framwork.utiles.wifi.WifiAutoConnectManager.WifiCipherType

/**
 * Joins a Wi-Fi network the pre-Android-10 way (add a configuration, enable it) and waits up to
 * 30 s for the phone to be connected to it.
 */
@Suppress("DEPRECATION")
class WifiConnector(context: Context) {
    private val appContext = context.applicationContext
    private val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val handler = Handler(Looper.getMainLooper())
    private var receiver: BroadcastReceiver? = null
    private var networkId = -1

    @SuppressLint("MissingPermission")
    fun connect(ssid: String, password: String?, type: WifiCipherType, listener: WifiConnectListener) {
        // Ends an earlier attempt's receiver and timer; that attempt then gets no result callback.
        finish()
        // Wi-Fi is switched on when it is off, and the change is not awaited before the network is
        // added.
        if (!wifiManager.isWifiEnabled) wifiManager.isWifiEnabled = true
        val config = WifiConfiguration().apply {
            // SSIDs and keys are wrapped in double quotes so they count as text rather than hex;
            // for example, Cam1 becomes "Cam1".
            SSID = "\"$ssid\""
            when (type) {
                WifiCipherType.NOPASS -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                WifiCipherType.WEP -> {
                    // A null password becomes an empty quoted key.
                    wepKeys[0] = "\"${password ?: ""}\""
                    wepTxKeyIndex = 0
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                }
                WifiCipherType.WPA -> preSharedKey = "\"${password ?: ""}\""
            }
        }
        networkId = wifiManager.addNetwork(config)
        // addNetwork returns -1 on failure. That result, or a refused enable, reports
        // RESULT_FAILED at once, before any receiver or timer exists.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            listener.onConnectResult(false, WifiConnectListener.RESULT_FAILED)
            return
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts without network info, or arriving while connectionInfo is
                // unavailable, are ignored and the wait goes on.
                val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO) ?: return
                val current = wifiManager.connectionInfo ?: return
                // connectionInfo reports the SSID in quotes, so it is compared with the quoted
                // form; a connection to any other network keeps waiting.
                if (info.isConnected && current.ssid == "\"$ssid\"") {
                    // finish runs before the callbacks, so the timer cannot also report, and a
                    // listener that calls connect again starts clean.
                    finish()
                    listener.onConnect(ConnectedWifiInfo(ssid, current.bssid ?: "", current.ipAddress, current.networkId))
                    listener.onConnectResult(true, WifiConnectListener.RESULT_CONNECTED)
                }
            }
        }
        appContext.registerReceiver(receiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        // The timeout reports only while the receiver is still registered; a success has already
        // cleared it and removed this callback.
        handler.postDelayed({
            if (receiver != null) {
                finish()
                listener.onConnectResult(false, WifiConnectListener.RESULT_TIMEOUT)
            }
        }, 30_000L)
    }

    /**
     * Passing null removes every pending callback on this handler, and in this class that is only
     * the timeout.
     */
    private fun finish() {
        handler.removeCallbacksAndMessages(null)
        receiver?.let { appContext.unregisterReceiver(it) }
        receiver = null
    }

    /** Stops waiting and leaves the network joined by connect. */
    fun disconnect() {
        finish()
        // Runs only after a successful add; networkId keeps that id even when the enable was
        // refused.
        if (networkId != -1) {
            wifiManager.disableNetwork(networkId)
            wifiManager.disconnect()
        }
    }
}
