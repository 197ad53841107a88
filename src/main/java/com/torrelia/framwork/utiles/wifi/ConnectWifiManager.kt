/*
 * Connects the device to a given Wi-Fi network and polls scan results until a given SSID appears.
 * On Android Q and newer, `connect` files a `WifiNetworkSpecifier` request through
 * `ConnectivityManager`. When the network is granted, it binds the process to it, switches the SDK
 * network type to wired and reports success two seconds later. Older levels hand the work to
 * `WifiConnector`. `waitForNetwork` registers a `WifiReceiver` and rescans from the main looper
 * until a match is found or 60 attempts pass; a match also removes the saved network. All state
 * lives in one lazily created singleton and in companion flags shared by the poller and the
 * receiver.
 */
package com.torrelia.framwork.utiles.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.torrelia.framwork.base.BaseApplication

import java.lang.reflect.Method

import com.evlevio.smarthome.viewer.callback.WifiConnectCallback

class ConnectWifiManager private constructor() {
    /**
     * Set by `connect` and told of the outcome by both the specifier path and the `WifiConnector`
     * path.
     */
    private var callback: WifiConnectCallback? = null
    /**
     * Created only on the pre-Q path; `disconnect` falls back to it when no `ConnectivityManager`
     * is held.
     */
    private var wifiConnector: WifiConnector? = null
    private var targetSsid: String? = null
    /**
     * Non-null only from `connectWithSpecifier` until `disconnect`, which is what `isNetworkBound`
     * reports.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var wifiManager: WifiManager? = null
    private var networkCallback: NetworkCallback? = null
    /**
     * True while a delayed success is queued, so repeated `onAvailable` calls queue only one;
     * cleared by `onWiredDelayElapsed` and `disconnect`.
     */
    private var switchPending = false
    /**
     * Created lazily on the main looper; `disconnect` clears all of its pending posts to cancel a
     * queued success.
     */
    private var handler: Handler? = null
    /**
     * At most one receiver is kept; `waitForNetwork` unregisters the old one before replacing it.
     */
    private var scanReceiver: WifiReceiver? = null
    private var scanWifiManager: WifiManager? = null

    private fun connectWithSpecifier(ssid: String, password: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null password is passed as an empty passphrase rather than failing the builder
            // call.
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password ?: "")
                .build()
            // Removing the internet capability lets a Wi-Fi network without internet access
            // satisfy the request.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            networkCallback = object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Routes this process's traffic over the requested network instead of the
                    // default one until `disconnect` unbinds it.
                    connectivityManager?.bindProcessToNetwork(network)
                    setWiredNetworkType()
                    ZJLog.d(TAG, "onAvailable")
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    ZJLog.d(TAG, "onLosing  network:$network  maxMsToLive : $maxMsToLive")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    ZJLog.d(TAG, "onLost")
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    ZJLog.d(TAG, "onUnavailable")
                    // Only `onUnavailable` reports failure on this path; `onLosing` and `onLost`
                    // just log.
                    callback?.onFail()
                }
            }
            // The manager is fetched after the callback object is built; the callback reads the
            // field when it fires, so it is set by then.
            connectivityManager =
                BaseApplication.getInstance()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager?.requestNetwork(request, networkCallback!!)
        }
    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        // Dropping queued posts stops `onWiredDelayElapsed` from reporting success after the
        // caller has disconnected.
        handler?.removeCallbacksAndMessages(null)
        switchPending = false

        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager!!.bindProcessToNetwork(null)
            // Assumes `networkCallback` is set, which holds whenever `connectivityManager` is
            // non-null since both are assigned in `connectWithSpecifier`.
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
            connectivityManager = null
            networkCallback = null
        } else {
            wifiConnector?.disconnect()
        }
    }

    private fun setWiredNetworkType() {
        // The type is set at once here and again when the delay elapses.
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        if (!switchPending) {
            switchPending = true
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            // Example: `onAvailable` at 0 ms queues success for 2000 ms; a second `onAvailable` at
            // 500 ms finds `switchPending` true and queues nothing, so `onSuccess` fires once.
            handler?.postDelayed({ onWiredDelayElapsed() }, 2000L)
        }
    }

    private fun onWiredDelayElapsed() {
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        callback?.onSuccess()
        switchPending = false
    }

    fun hasWifiPermissions(): Boolean {
        // API 33+ needs NEARBY_WIFI_DEVICES; older levels accept either location permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                "android.permission.NEARBY_WIFI_DEVICES"
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val coarseGranted =
                ContextCompat.checkSelfPermission(
                    BaseApplication.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            val fineGranted = ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            coarseGranted || fineGranted
        }
    }

    fun connect(context: Activity, ssid: String, password: String?, callback: WifiConnectCallback) {
        this.callback = callback
        targetSsid = ssid
        val instance = BaseApplication.getInstance()
        // Kept in the field so `findSavedConfiguration` and the suggestion step in
        // `waitForNetwork` can use it later.
        wifiManager = instance?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both branches make the same call, so every level from Q up uses the specifier
            // request.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                connectWithSpecifier(ssid, password)
            } else {
                connectWithSpecifier(ssid, password)
            }
        } else {
            // The cipher type looked up for this SSID is passed to `WifiConnector` together with
            // the password.
            val auth = WifiAutoConnectManager.getCipherType(ssid)
            wifiConnector = WifiConnector(context)
            wifiConnector!!.connect(
                ssid,
                password,
                auth,
                object : WifiConnectListener() {
                    override fun onConnect(wifiInfo: ConnectedWifiInfo) {
                        StringBuilder().append("onConnect: ").append(wifiInfo)
                    }

                    // RESULT_CONNECTED reports success, RESULT_TIMEOUT and RESULT_FAILED report
                    // failure, and any other code produces no callback.
                    override fun onConnectResult(connected: Boolean, errorCode: Int) {
                        if (errorCode != WifiConnectListener.RESULT_FAILED) {
                            if (errorCode != WifiConnectListener.RESULT_TIMEOUT) {
                                if (errorCode == WifiConnectListener.RESULT_CONNECTED) {
                                    callback.onSuccess()
                                }
                            } else {
                                callback.onFail()
                            }
                        } else {
                            callback.onFail()
                        }
                    }
                })
        }
    }

    // Calls the hidden WifiManager.forget(int, ActionListener) through reflection.
    fun forgetNetwork(wifiManager: WifiManager?, networkId: Int) {
        // With no manager there is nothing to forget, so it returns without reflection.
        if (wifiManager == null) {
            return
        }
        try {
            val forgetMethod: Method = wifiManager.javaClass.getDeclaredMethod(
                "forget",
                Int::class.java,
                Class.forName("android.net.wifi.WifiManager\$ActionListener")
            )
            forgetMethod.isAccessible = true
            // Passing null as the listener means no result is reported; any reflection failure is
            // printed and swallowed.
            forgetMethod.invoke(wifiManager, networkId, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    fun findSavedConfiguration(ssid: String?): WifiConfiguration? {
        // A null SSID is treated as an empty one before matching.
        var ssid = ssid
        if (ssid == null) {
            ssid = ""
        }
        val wifiManager = this.wifiManager
        // Returns null when `connect` has not yet stored `wifiManager` or when the configured list
        // is null.
        val configurations = wifiManager?.configuredNetworks ?: return null
        for (config in configurations) {
            // Saved configurations hold the SSID in double quotes, so the SSID Home matches a
            // `config.SSID` of "Home" including its quotes.
            if (config.SSID == "\"$ssid\"") {
                return config
            }
        }
        return null
    }

    fun removeNetwork(context: Application, targetSsid: String) {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Only API 29 exactly tries removing a network suggestion first; every other level goes
        // straight to saved configurations.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            val builder = WifiNetworkSuggestion.Builder()
            builder.setSsid(targetSsid)
            builder.setWpa2Passphrase("")
            val suggestion = builder.build()
            val list = ArrayList<WifiNetworkSuggestion>()
            list.add(suggestion)
            val status = wifiManager.removeNetworkSuggestions(list)
            StringBuilder()
                .append("targetSsid = ")
                .append(targetSsid)
                .append("   removeNetworkSuggestions = ")
                .append(status)
            // Falls back to saved configurations only when the suggestion removal returns the
            // invalid-removal status.
            if (WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_REMOVE_INVALID == status) {
                removeSavedNetworks(context, wifiManager, targetSsid)
            }
        } else {
            removeSavedNetworks(context, wifiManager, targetSsid)
        }
    }

    private fun removeSavedNetworks(
        context: Application,
        wifiManager: WifiManager,
        targetSsid: String
    ) {
        for (config in wifiManager.configuredNetworks) {
            // Matches both the unquoted and the quoted form of the SSID.
            if (config.SSID == targetSsid || config.SSID == "\"$targetSsid\"") {
                // Each match is forgotten through reflection, then removed, and the configuration
                // is saved.
                forgetNetwork(wifiManager, config.networkId)
                wifiManager.removeNetwork(config.networkId)
                wifiManager.saveConfiguration()
            }
        }
    }

    fun waitForNetwork(curWifi: String, resultCallback: IResultCallback) {
        // Resets the shared flag so a match from an earlier wait does not stop this poll loop.
        connected = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestion =
                WifiNetworkSuggestion.Builder().setSsid(curWifi).build()
            val suggestions = ArrayList<WifiNetworkSuggestion>()
            suggestions.add(suggestion)
            // Uses the manager stored by `connect`; if `connect` has not run, the safe call skips
            // the suggestion.
            wifiManager?.addNetworkSuggestions(suggestions)
        }

        scanWifiManager = BaseApplication.getInstance()?.getApplicationContext()
            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Unregisters any earlier receiver before a new one is created for this SSID.
        unregisterScanReceiver()
        scanReceiver = WifiReceiver(curWifi, scanWifiManager!!, resultCallback)
        BaseApplication.getInstance()?.getApplicationContext()
            ?.registerReceiver(scanReceiver, IntentFilter("android.net.wifi.SCAN_RESULTS"))
        // Scanning needs Wi-Fi enabled, so it is switched on if it is off.
        if (scanWifiManager != null && !scanWifiManager!!.isWifiEnabled) {
            scanWifiManager!!.isWifiEnabled = true
        }

        // The first poll runs after one second; each later poll is scheduled ten seconds after the
        // previous one.
        scheduleScan(curWifi, resultCallback, 1000L)
    }

    fun unregisterScanReceiver() {
        if (scanReceiver != null) {
            BaseApplication.getInstance().getApplicationContext()
                .unregisterReceiver(scanReceiver)
            scanReceiver = null
        }
    }

    private fun scheduleScan(curWifi: String, resultCallback: IResultCallback, delayMillis: Long) {
        // A fresh main-looper handler is used each time, so clearing `handler` in `disconnect`
        // does not cancel these polls.
        Handler(Looper.getMainLooper())
            .postDelayed(
                { pollScanResult(resultCallback, this, curWifi) },
                delayMillis
            )
    }

    fun isNetworkBound(): Boolean {
        return connectivityManager != null
    }

    class WifiReceiver(
        curWifi: String,
        mainWifi: WifiManager,
        resultCallback: IResultCallback
    ) : BroadcastReceiver() {
        private var targetWifi: String? = curWifi
        private var mainWifi: WifiManager? = mainWifi
        private var resultCallback: IResultCallback? = resultCallback

        /**
         * Matches by substring, so a target of Cam matches a scanned SSID of Cam_01. On a match it
         * resets the attempt count, sets `connected`, removes the saved network and reports
         * success.
         */
        fun matchScanResults(): Boolean {
            val wifiManager = mainWifi
            if (wifiManager != null) {
                val scanResults = wifiManager.scanResults
                if (scanResults != null) {
                    if (scanResults.isNotEmpty()) {
                        val size = scanResults.size

                        for (index in 0 until size) {
                            val scanResult: ScanResult = scanResults[index]
                            if (!TextUtils.isEmpty(targetWifi) && !TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.contains(
                                    targetWifi!!
                                )
                            ) {
                                scanAttempts = 0
                                connected = true
                                getOrCreate().removeNetwork(
                                    BaseApplication.getInstance(), targetWifi!!
                                )
                                resultCallback?.onSuccess()
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Runs the same match and discards the result.
         */
        fun checkScanResults() {
            matchScanResults()
        }

        override fun onReceive(context: Context?, intent: Intent?) {
        }

    }

    companion object {
        private const val TAG = "ConnectWifiManager"
        /**
         * Created under a class lock with a second null check, so concurrent first calls build
         * only one manager.
         */
        private var instance: ConnectWifiManager? = null
        /**
         * Shared by `pollScanResult` and `WifiReceiver`; once true, polling stops rescheduling.
         */
        private var connected: Boolean = false
        private var scanAttempts = 0

        fun getOrCreate(): ConnectWifiManager {
            if (instance == null) {
                synchronized(ConnectWifiManager::class.java) {
                    if (instance == null) {
                        instance = ConnectWifiManager()
                    }
                }
            }
            return instance!!
        }

        // Rescans until the target network shows up; after 60 attempts it reports success anyway.
        private fun pollScanResult(
            resultCallback: IResultCallback,
            manager: ConnectWifiManager,
            curWifi: String
        ) {
            // Example: attempt 1 runs at 1 s and each later attempt 10 s after the previous one,
            // so attempt 60 is reached at about 591 s, plus the time spent scanning.
            scanAttempts++
            if (scanAttempts >= 60) {
                scanAttempts = 0
                connected = true
                resultCallback.onSuccess()
            } else {
                val wifiManager =
                    BaseApplication.getInstance()?.getApplicationContext()
                        ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                manager.scanWifiManager = wifiManager
                BaseApplication.getInstance()?.getApplicationContext()?.registerReceiver(
                    manager.scanReceiver,
                    IntentFilter("android.net.wifi.SCAN_RESULTS")
                )
                // `startScan` only requests a scan; the match below reads whatever results the
                // manager already holds, which may come from an earlier scan.
                manager.scanWifiManager?.startScan()

                // Polling continues only while nothing has matched; if `scanReceiver` is null, the
                // comparison to false fails and polling stops without a callback.
                if (!connected && manager.scanReceiver?.matchScanResults() == false) {
                    manager.scheduleScan(curWifi, resultCallback, 10000L)
                }
            }
        }
    }

}
