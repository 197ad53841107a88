package com.torrelia.framwork.utiles.wifi

/**
 * Progress of a WifiConnector attempt. onConnectResult gets RESULT_CONNECTED when joined,
 * RESULT_TIMEOUT when the network did not come up in time, RESULT_FAILED when it could not be added.
 */
abstract class WifiConnectListener {
    open fun onConnect(wifiInfo: ConnectedWifiInfo) {}
    abstract fun onConnectResult(connected: Boolean, errorCode: Int)

    companion object {
        const val RESULT_CONNECTED = 2
        const val RESULT_TIMEOUT = -2
        const val RESULT_FAILED = -11
    }
}
