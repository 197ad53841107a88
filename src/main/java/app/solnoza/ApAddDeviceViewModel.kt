/*
 * Backs the screen for adding a device over a direct access-point link, and holds an observable
 * list of saved devices. startDirectConnect sets the network type and then runs the connect on a
 * background executor. That step picks a group id and passes a DirectConnectCallback to
 * ApAddDeviceManage. On success, the callback asks the new device for its zone and time before it
 * reports success to the caller's IResultCallback. loadDevices fills deviceList from LitePal, and
 * sortDevices marks the devices on the current Wi‑Fi and moves them to the front.
 */
package app.solnoza

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.GroupBean
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.addDevice.ApAddDeviceManage
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean
import app.util.ExecutorManager
import app.util2.DateUtil2
import app.util2.WifiInfoHelper
import app.callbacks.DirectConnectListener
import org.litepal.LitePal
import java.util.ArrayList

class ApAddDeviceViewModel : ViewModel() {

    /**
     * Bound views see each change to this list. loadDevices adds to it without clearing it first.
     */
    val deviceList: ObservableArrayList<ApDirectConnectBean> = ObservableArrayList()

    fun hasWifiPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用 NEARBY_WIFI_DEVICES
            return ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                android.Manifest.permission.NEARBY_WIFI_DEVICES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 及以下使用定位权限
            val granted1 = ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val granted2 = ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // Below API 33, either location grant is enough, so coarse location alone returns
            // true.
            return granted1 || granted2
        }
    }

    fun startDirectConnect(callback: IResultCallback) {
        // The network type is set on the calling thread before the connect is queued, so it is
        // already in place when connectWelroVo runs.
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        // findEmptyGroupId and startApDirect run on an executor thread, not on the caller's
        // thread.
        ExecutorManager.getInstance().getExecutor().execute {
            connectWelroVo(callback)
        }
    }

    private fun connectWelroVo(callback: IResultCallback) {
        val groupID: String = findEmptyGroupId()
        val listener: DirectConnectListener = DirectConnectCallback(callback)
        ApAddDeviceManage.instance
            .startApDirect(groupID, listener)
    }

    internal class DirectConnectCallback(
        private val callback: IResultCallback,
    ) : DirectConnectListener {
        /**
         * Success is not reported here. The device's zone and time are fetched first, and
         * ZoneTimeCallback then reports to the caller.
         */
        override fun onDirectSuccess(deviceId: String) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .getZoneAndTime(ZoneTimeCallback(callback))
        }

        override fun onError(errorCode: Int) {
            ZJLog.d(
                "ApDirectDeviceActivityEx2",
                "errorCode = $errorCode"
            )
            // The SDK error code is passed to the caller unchanged.
            callback.onError(errorCode)
        }

        internal class ZoneTimeCallback(
            private val callback: IResultCallback,
        ) : IGetTimeZoneCallback {
            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
                ZJLog.d(
                    "ApDirectDeviceActivityEx1",
                    "errorCode = $errorCode"
                )
            }

            override fun onSuccess(
                isSummer: Boolean,
                time: String,
                offset: Int,
                dstArea: String,
                dstZone: String,
            ) {
                // callback.onSuccess is reached whether or not the camera returns a time.
                if (!TextUtils.isEmpty(time)) {
                    // The camera time drops its seconds so it has the same minute precision as the
                    // phone's current time below.
                    val camTime: String? = DateUtil2.parseAndFormat(
                        time, "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"
                    )
                    val nowTime: String? =
                        DateUtil2.formatNowWithPattern("yyyy-MM-dd HH:mm")
                    // Success is reported before the two times are compared, so a time mismatch
                    // does not change the result.
                    callback.onSuccess()
                    if (!TextUtils.isEmpty(camTime) && camTime != nowTime) {
                    }
                } else {
                    callback.onSuccess()
                }
            }
        }
    }

    /**
     * Returns the id of the first group whose device list is null or empty. If there are no
     * groups, or every group has devices, it falls back to DeviceManager.currentDeviceId.
     */
    private fun findEmptyGroupId(): String {
        val groupBeanList: List<GroupBean> =
            ZJViewerSdk.getInstance().groupManagerInstance.groupList
        val groupId: String = DeviceManager.currentDeviceId
        val it: Iterator<GroupBean> = groupBeanList.iterator()
        while (true) {
            if (!it.hasNext()) {
                break
            }
            val bean: GroupBean = it.next()
            if (bean.deviceList == null || bean.deviceList.size == 0) {
                return bean.groupId
            }
        }
        return groupId
    }

    fun loadDevices() {
        // Reads every stored ApDirectConnectBean row and adds it to the end of deviceList.
        val list = LitePal.findAll(ApDirectConnectBean::class.java)
        deviceList.addAll(list)
    }

    fun sortDevices() {
        val wifiInfoHelper: WifiInfoHelper = WifiInfoHelper().initialize(HmBaseApplication.getInstance())
        for (bean in deviceList) {
            wifiInfoHelper.getSsid()
            // A device is marked current only when its stored SSID equals the SSID the phone is on
            // now. Every other device is set back to false, so flags from an earlier sort do not
            // stay.
            if (bean.deviceSSID == wifiInfoHelper.getSsid()) {
                bean.currentWifiDevice = true
            } else {
                bean.currentWifiDevice = false
            }
        }
        // Sorting happens in a copy that is then written back with clear and addAll. Observers see
        // the list emptied and then refilled in one bulk insert.
        val copy: MutableList<ApDirectConnectBean> = ArrayList()
        copy.addAll(deviceList)
        // A list of zero or one devices is already in order.
        if (copy.size > 1) {
            copy.sortWith(WifiFirstComparator())
        }
        deviceList.clear()
        deviceList.addAll(copy)
    }

    // 当前连接WiFi的设备排在前面
    class WifiFirstComparator : Comparator<ApDirectConnectBean> {
        override fun compare(o1: ApDirectConnectBean, o2: ApDirectConnectBean): Int {
            // The arguments are swapped so that true sorts before false. sortWith is stable, so
            // devices keep their loaded order within each group.
            return compareValues(o2.currentWifiDevice, o1.currentWifiDevice)
        }
    }
}
