/*
 * Shows a bottom-sheet dialog that lists the Wi-Fi networks the phone can see so the user can pick
 * one. The first call to show inflates the layout and runs initViews, which stores the activity,
 * wires the views, registers a scan-results receiver and starts a scan. Results arrive through
 * that receiver and, on Android O and later, through a 3-second delayed poll; both paths call
 * updateWifiList, which rebuilds the adapter from buildWifiList. The stored activity is shared
 * state that updateWifiList dereferences with !!, and the receiver stays registered until
 * unregisterScanReceiver is called.
 */
package com.torrelia.hubiotmodule.tools

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.hubiotmodule.R

import app.util2.DialogHelper

import adapters.WifiListAdapter

import beans.WifiScanResult

/**
 * isWifiItemSelected is copied into the isSelectable flag of every row that buildWifiList creates;
 * the dialog is created on the first show and reused on later calls.
 */
class PhoneWifiListSelector(
    private var isWifiItemSelected: Boolean
) {
    private var dialog: DialogHelper? = null
    private var activity: Activity? = null
    /**
     * Together with selectedSsid, this marks which 2.4 GHz row starts checked; both must match a
     * scan entry.
     */
    private var selectedBssid: String? = null
    private var selectedSsid: String? = null
    /**
     * Bound to the main looper, so the delayed list update from startScan2 touches views on the UI
     * thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var wifiListView: RecyclerView? = null
    private var emptyView: View? = null
    private var loadWifiView: View? = null
    private var refreshView: AppCompatImageView? = null
    private var cancelButton: AppCompatTextView? = null
    private var adapter: WifiListAdapter? = null
    private var itemClickListener: OnItemClickLisener<WifiScanResult>? = null

    /**
     * Ignores broadcasts that arrive before initViews stores the activity, and always rebuilds
     * using selectedSsid rather than the SSID passed to startScan2.
     */
    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (activity == null) return
            updateWifiList(selectedSsid)
        }
    }

    /**
     * Compares o2 before o1, so larger stored levels sort first: with stored levels 40 and 80, the
     * 80 entry comes first.
     */
    class SignalLevelComparator : Comparator<WifiScanResult> {
        override fun compare(o1: WifiScanResult, o2: WifiScanResult): Int {
            val v1 = o2.level
            val v2 = o1.level
            return compareValues(v1, v2)
        }
    }

    /**
     * Applies the same ordering as SignalLevelComparator and is used for the 5 GHz list.
     */
    class SignalLevelComparatorAlt : Comparator<WifiScanResult> {
        override fun compare(o1: WifiScanResult, o2: WifiScanResult): Int {
            val v1 = o2.level
            val v2 = o1.level
            return compareValues(v1, v2)
        }
    }

    /**
     * Does nothing until initViews has stored an activity; each click starts a new scan with the
     * SSID last given to show.
     */
    fun bindRefreshClick() {
        refreshView?.setOnClickListener {
            val currentActivity = activity ?: return@setOnClickListener
            startScan2(currentActivity, selectedSsid)
        }
    }

    /**
     * Reads the WifiManager's latest cached scan results and splits them into a 2.4 GHz list and a
     * 5 GHz list. Only 2.4 GHz rows get a BSSID and a checked state. The duplicate checks rely on
     * WifiScanResult equality, and an empty scan gives an empty list.
     */
    fun buildWifiList(activity: Activity, currentSsid: String?): MutableList<WifiScanResult> {
        val service = activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)
        val wifiManager = service as WifiManager
        val connectedInfo = wifiManager.connectionInfo
        val scanResults = wifiManager.scanResults
        val list24 = ArrayList<WifiScanResult>()
        val list5 = ArrayList<WifiScanResult>()

        var index = 0
        val total = scanResults.size
        while (index < total) {
            val item = WifiScanResult()
            item.isSelectable = isWifiItemSelected
            val band = frequencyToBand(scanResults[index].frequency)
            val ssid = scanResults[index].SSID

            // This branch takes every entry that is not a usable 2.4 GHz network. Inside it, only
            // 5 GHz entries with a non-empty SSID that lacks "-AP" are kept, so 5180 MHz "Home" is
            // added to the 5 GHz list, and a 5955 MHz entry is dropped.
            if (band != "1" || TextUtils.isEmpty(ssid) || ssid.contains("-AP")) {
                if (band == "2" && !TextUtils.isEmpty(ssid) && !ssid.contains("-AP")) {
                    item.ssid = ssid
                    item.is5G = true
                    // equals -level
                    item.level = scanResults[index].level.inv() + 1
                    val capabilities = scanResults[index].capabilities
                    // Open networks, whose capabilities contain none of WEP, PSK or EAP, stay
                    // unencrypted.
                    item.isEncrypted =
                        capabilities.contains("WEP") ||
                            capabilities.contains("PSK") ||
                            capabilities.contains("EAP")
                    if (!list5.contains(item)) {
                        list5.add(item)
                    }
                }
            } else {
                item.ssid = ssid
                item.level = scanResults[index].level.inv() + 1

                // A row counts as current only when both the SSID and the BSSID passed to show
                // match it.
                val isCurrentSsid = !TextUtils.isEmpty(currentSsid) &&
                    currentSsid == scanResults[index].SSID &&
                    !TextUtils.isEmpty(selectedBssid) &&
                    selectedBssid.equals(scanResults[index].BSSID)

                var connectedSsid = ""
                if (connectedInfo != null) {
                    connectedSsid = connectedInfo.ssid ?: ""
                }
                // This is used only when no current SSID was given: the row the phone is connected
                // to is checked instead, after double quotes are removed from the connected SSID.
                val isConnectedSsid = TextUtils.isEmpty(currentSsid) &&
                    connectedInfo != null &&
                    connectedSsid.replace("\"", "") == scanResults[index].SSID &&
                    connectedInfo.bssid != null &&
                    connectedInfo.bssid == scanResults[index].BSSID

                if (isCurrentSsid || isConnectedSsid) {
                    item.isChecked = true
                }

                val bssid = scanResults[index].BSSID
                item.bssid = bssid
                val capabilities = scanResults[index].capabilities
                item.isEncrypted =
                    capabilities.contains("WEP") ||
                        capabilities.contains("PSK") ||
                        capabilities.contains("EAP")
                if (!list24.contains(item)) {
                    list24.add(item)
                }
            }
            index++
        }

        // Sorting is skipped for zero or one entry.
        if (list24.size > 1) {
            list24.sortWith(SignalLevelComparator())
        }
        if (list5.size > 1) {
            list5.sortWith(SignalLevelComparatorAlt())
        }
        // The 5 GHz rows follow the sorted 2.4 GHz rows, and the 2.4 GHz list object itself is
        // returned.
        list24.addAll(list5)
        return list24
    }

    // "1" for 2.4 GHz, "2" for 5 GHz
    fun frequencyToBand(frequency: Int): String {
        // The bounds are exclusive at the edges: 2412 maps to "1" and 5180 maps to "2", while 2400
        // and 5900 map to the fallback string.
        return if (frequency in 2401..2499) {
            "1"
        } else if (frequency in 4901..5899) {
            "2"
        } else {
            "无法判断"
        }
    }

    /**
     * show calls this only while no dialog exists.
     */
    fun initViews(activity: Activity, rootView: View?, currentSsid: String?) {
        this.activity = activity
        refreshView = rootView?.findViewById(R.id.refresh_loading)
        wifiListView = rootView?.findViewById(R.id.wifi_list)
        wifiListView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        cancelButton = rootView?.findViewById(R.id.cancel_btn)
        emptyView = rootView?.findViewById(R.id.not_wifi_list)
        loadWifiView = rootView?.findViewById(R.id.load_wifi)
        bindRefreshClick()
        // The receiver is registered before startScan2, so the broadcast from that first scan can
        // reach it.
        activity.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        startScan2(activity, currentSsid)
        cancelButton?.setOnClickListener {
            dialog?.dismissAll()
        }
    }

    /**
     * Shows the loading view and ignores the result of startScan. On O and later, the list is also
     * rebuilt after 3000 ms whether or not a broadcast came, so one scan can refresh the list
     * twice.
     */
    fun startScan2(activity: Activity, currentSsid: String?) {
        loadWifiView?.visibility = View.VISIBLE
        val service = activity.applicationContext.getSystemService(Context.WIFI_SERVICE)
        val wifiManager = service as WifiManager
        wifiManager.startScan()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            handler.postDelayed({
                updateWifiList(currentSsid)
            }, 3000L)
        }
    }

    /**
     * Throws if called before initViews stores the activity. Each call creates a new adapter and
     * reattaches the stored click listener. Both the empty path and the non-empty path end by
     * hiding the loader and showing the refresh icon.
     */
    fun updateWifiList(currentSsid: String?) {
        val wifiList = buildWifiList(activity!!, currentSsid)
        if (wifiList.size == 0) {
            emptyView?.visibility = View.VISIBLE
            wifiListView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            adapter = WifiListAdapter(wifiList)
            itemClickListener?.let {
                adapter?.setOnItemClickListener(it)
            }
            adapter?.setData(wifiList)
            wifiListView?.adapter = adapter
            emptyView?.visibility = View.GONE
            wifiListView?.visibility = View.VISIBLE
        }
        loadWifiView?.visibility = View.GONE
        refreshView?.visibility = View.VISIBLE
    }

    /**
     * Has no effect if initViews never ran.
     */
    fun unregisterScanReceiver() {
        activity?.unregisterReceiver(scanReceiver)
    }

    /**
     * The callback is stored so that adapters created by later updates also get it.
     */
    fun setOnItemClickListener(callback: OnItemClickLisener<WifiScanResult>) {
        itemClickListener = callback
        adapter?.setOnItemClickListener(callback)
    }

    /**
     * Later calls only replace the selected SSID and BSSID and redisplay the dialog. They start no
     * scan, so the new values take effect on the next refresh or scan broadcast.
     */
    fun show(activity: Activity, ssid: String?, bssid: String?) {
        selectedSsid = ssid
        selectedBssid = bssid
        if (dialog == null) {
            val rootView = View.inflate(activity, R.layout.phone_wifi_list_layout, null)
            initViews(activity, rootView, selectedSsid)
            dialog = DialogHelper.getInstance()
            dialog?.showBottomDialog(activity, rootView)
            dialog?.setDialogCancelable(true)
        } else if (!dialog!!.isShowing()) {
            dialog?.showAll()
        }
    }

    /**
     * The dialog object is kept, so a later show redisplays it instead of rebuilding it.
     */
    fun dismissDialog() {
        dialog?.dismissAll()
    }
}
