/*
 * Keeps, per gateway deviceId, a list of sub-device beans and polls their live status so
 * registered pages can refresh. loadIoTBeans rebuilds a gateway's list from the SDK hub info,
 * reusing bean objects that are already known. It then starts fetchAllDacStatus, which runs a loop
 * on Dispatchers.IO. Every 3 s that loop asks each device for its IoT status through
 * fetchIoTStatus. IoTStatusCallback updates the shared hubIotBeans in place and calls onReset on
 * each registered DeviceTimeCallback when something changed. Door-switch alarms are saved in the
 * "GatewayIotStatus" preferences so that a later rebuild can show them again.
 */
package com.torrelia.framwork.manager

import android.text.TextUtils
import app.callbacks.DeviceTimeCallback
import app.util2.SharedPrefsHelper
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.IoTStatusType
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import event.EventMessage

class GatewayIotManager {

    /**
     * Scope of the polling loop: created in fetchAllDacStatus, and cancelled and nulled in
     * loadIoTBeans when no gateway has entries.
     */
    private var scope: CoroutineScope? = null
    /**
     * Sub-device beans keyed by gateway deviceId. loadIoTBeans rebuilds these lists, and
     * IoTStatusCallback changes their beans in place or appends to them, so callers that hold a
     * returned list see those updates.
     */
    val hubIotBeans = LinkedHashMap<String, ArrayList<GatewayDeviceBean>>()
    /**
     * Keyed by page name, so a page has at most one callback and registering again replaces it.
     */
    var callbacks = HashMap<String, DeviceTimeCallback>()

    private var idle = true

    /**
     * Holds the previous beans only while loadIoTBeans runs, so their status can carry over, and
     * is emptied at its end.
     */
    val cachedBeans = LinkedHashMap<String, ArrayList<GatewayDeviceBean>>()

    init {

        // The subscription lasts as long as this instance, and an event with code 1034 makes every
        // registered page reset.
        Bus.observe<EventMessage>().subscribe {
            when (it.code) {
                1034 -> {
                    notifyCallbacks()
                }
                else -> {
                    //nothing else
                }
            }
        }.registerInBus(this)
    }

    companion object {

        /**
         * A single shared instance, created once under a lock on first access, so the Bus
         * subscription in init is made once.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GatewayIotManager()
        }
    }

    // Sorts the most recently joined devices first
    class HubIoTJoinTimeComparator : Comparator<HubIoTBean> {

        override fun compare(o1: HubIoTBean?, o2: HubIoTBean?): Int {
            // Passing o2 first gives descending joinTime, e.g. times 5 and 9 sort as 9, 5. A null
            // argument throws through !!.
            return compareValues(o2!!.joinTime, o1!!.joinTime)
        }
    }

    fun removeCallback(pageName: String) {
        callbacks.remove(pageName)
    }

    /**
     * Starts the shared polling loop unless one is already running or there is nothing to poll.
     */
    fun fetchAllDacStatus() {
        // The caller is blocked only for the check and the launch, because the loop runs in its
        // own scope and not inside runBlocking.
        runBlocking {
            // idle guards against a second polling loop. It stays false while the loop runs and is
            // set back to true in loadIoTBeans, or below when polling cannot start.
            if(!idle) return@runBlocking
            idle = false
            // This snapshot is the device list the loop walks for its whole life, so devices added
            // later are not polled until the loop is started again.
            val deviceList = DeviceManager.getInstance().deviceList
            // If this check fails, idle is set back to true so a later call can start polling.
            if (!deviceList.isNullOrEmpty() &&hubIotBeans.isNotEmpty()) {
                scope = CoroutineScope(Dispatchers.IO)
                scope?.launch {
                    // Ends once idle turns true, which loadIoTBeans does when no gateway has
                    // entries, and also when the scope is cancelled.
                    while (!idle) {
                        // Every device in the list is queried, not only gateways, one after
                        // another, because each fetchIoTStatus suspends until its callback resumes
                        // it.
                        deviceList.forEach {
                            try {
                                fetchIoTStatus(it.deviceId)
                            } catch (e: Exception) {
                                // A failed request, including an onError resume, is only logged,
                                // so one bad device does not stop the loop.
                                ZJLog.d("getAIIoTStatus", "error ${e.message}")
                            }
                        }
                        delay(3000L)
                    }
                }
            } else {
                idle = true
            }
        }
    }

    fun getGatewayDeviceBean(deviceId: String?): GatewayDeviceBean? {
        // Throws if DeviceManager has no device list.
        val deviceList = DeviceManager.getInstance().deviceList!!
        // Builds a new bean describing the gateway itself, or returns null when no device has this
        // id.
        deviceList.forEach {
            if (it.deviceId == deviceId) {
                val gatewayDeviceBean = GatewayDeviceBean()
                gatewayDeviceBean.deviceName = it.deviceName
                gatewayDeviceBean.groupID = it.groupId
                // Anything other than OFFLINE counts as online. An offline gateway gets
                // deviceStatus false and runningStatus 0, an online one true and 1.
                gatewayDeviceBean.deviceStatus = DeviceManager.getInstance()
                    .getDeviceStatus(it.deviceId) != DeviceStatusEnum.OFFLINE.intValue()
                gatewayDeviceBean.deviceType = DeviceTypeEnum.GATEWAY.intValue()
                gatewayDeviceBean.runningStatus = if ((DeviceManager.getInstance()
                        .getDeviceStatus(it.deviceId) != DeviceStatusEnum.OFFLINE.intValue())
                ) 1 else 0
                gatewayDeviceBean.deviceId = it.deviceId
                return gatewayDeviceBean
            }
        }
        return null
    }

    /**
     * Rebuilds the sub-device list of one gateway from the SDK and returns that live list, or an
     * empty one.
     */
    fun loadIoTBeans(deviceId: String): List<GatewayDeviceBean> {
        // Copies the current beans into the cache before hubIotBeans is emptied, so their last
        // polled status can be reused below.
        cachedBeans[deviceId] = cachedBeans[deviceId] ?: ArrayList()
        cachedBeans[deviceId]?.clear()
        if (hubIotBeans[deviceId] != null) {
            cachedBeans[deviceId]?.addAll(hubIotBeans[deviceId]!!)
        }
        // The key is kept with an empty list even when the SDK returns no devices.
        hubIotBeans[deviceId]?.clear()
        val iotInstance = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        iotInstance.ioTHubInfo.ioTList.let {
            ZJLog.d("GatewayIotManager11", "get iot List ioTList:${it.size}")
            if (!it.isNullOrEmpty()) {
                // After the descending sort, reverse gives oldest join first: join times 9, 5, 7
                // become 9, 7, 5, then 5, 7, 9.
                if (it.size > 1) {
                    it.sortWith(HubIoTJoinTimeComparator())
                }
                if (!it.isNullOrEmpty()) {
                    it.reverse()
                    // Entries with ioTId 0 are skipped and never become beans.
                    it.forEach { hubIoTBean ->
                        if (hubIoTBean.getIoTId() != 0L) {
                            // This bean is only a lookup key built from type, id and deviceId
                            // until a matching cached bean is found.
                            var gatewayDeviceBean = GatewayDeviceBean()
                            gatewayDeviceBean.hubIotType = hubIoTBean.getIoTType().intValue()
                            gatewayDeviceBean.hubIotId = hubIoTBean.getIoTId()
                            gatewayDeviceBean.deviceId = deviceId
                            cachedBeans[deviceId] = cachedBeans[deviceId] ?: ArrayList()
                            // A match found by GatewayDeviceBean equality replaces the new bean
                            // with the cached object, which keeps its deviceStatus and
                            // runningStatus.
                            if (cachedBeans[deviceId]?.contains(gatewayDeviceBean) == true) {
                                gatewayDeviceBean =
                                    cachedBeans[deviceId]!![cachedBeans[deviceId]!!.indexOf(
                                        gatewayDeviceBean
                                    )]
                            }
                            // Falls back to the numeric id as the display name when the hub gives
                            // no name.
                            if (TextUtils.isEmpty(hubIoTBean.getIoTName())) {
                                gatewayDeviceBean.deviceName = hubIoTBean.getIoTId().toString()
                            } else {
                                gatewayDeviceBean.deviceName = hubIoTBean.getIoTName()
                            }
                            gatewayDeviceBean.powerLevel = hubIoTBean.getPowerLevel();
                            gatewayDeviceBean.deviceId = deviceId

                            //设定网关是否在线，若是网关已离线，则设定子设备也立即离线
                            val deviceOnline: Boolean =
                                DeviceManager.getInstance()
                                    .getDeviceStatus(deviceId) != DeviceStatusEnum.OFFLINE.intValue()
                            // Only forces sub-devices offline. An online gateway leaves whatever
                            // deviceStatus the bean already holds.
                            if (!deviceOnline) {
                                gatewayDeviceBean.deviceStatus = deviceOnline
                            }
                            // The key joins the type value and the id as text, e.g. type 3 and id
                            // 42 give "342". In this class only door-switch statuses write this
                            // flag.
                            val emergency = SharedPrefsHelper
                                .getInstance(
                                    HmBaseApplication.getInstance(),
                                    "GatewayIotStatus"
                                ).getBoolean(
                                    "" + hubIoTBean.getIoTType().intValue() + hubIoTBean.getIoTId(), false
                                )
                            // A stored alarm wins. Otherwise an online bean gets the normal state
                            // (the door switch's OFF value, or 0 for the others) and an offline
                            // one gets UNAVAILABLE. TEMP_HUMI and unlisted types keep their
                            // runningStatus.
                            when (gatewayDeviceBean.hubIotType) {
                                AIIoTTypeEnum.TEMP_HUMI.intValue() -> {}
                                AIIoTTypeEnum.DOOR_SWITCH.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.DOOR_SWITCH_STATUS.OFF.intValue()
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.DOOR_SWITCH_STATUS.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.SMOKE_TRANSDUCER_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus = 0
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                AIIoTTypeEnum.WATER.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.WATER_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus = 0
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                AIIoTTypeEnum.ERG.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.ERG_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus = 0
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                AIIoTTypeEnum.PIR.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.PIR_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus = 0
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                AIIoTTypeEnum.GAS_SENSOR.intValue() -> {
                                    if (emergency) {
                                        gatewayDeviceBean.runningStatus =
                                            IoTStatusType.GAS_SENSOR_STATUS.ALARM.intValue()
                                    } else {
                                        if (gatewayDeviceBean.deviceStatus) {
                                            gatewayDeviceBean.runningStatus = 0
                                        } else {
                                            gatewayDeviceBean.runningStatus =
                                                IoTStatusType.UNAVAILABLE.intValue()
                                        }
                                    }
                                }
                                else -> {
                                    //nothing else
                                }
                            }
                            // Beans are appended in the oldest-first order set above.
                            hubIotBeans[deviceId] = hubIotBeans[deviceId] ?: ArrayList()
                            hubIotBeans[deviceId]!!.add(gatewayDeviceBean)
                        }
                    }
                }
            }
        }
        // Clears the cache of every gateway, not only this one.
        cachedBeans.clear()
        // Starting is a no-op while a loop already runs. Otherwise the loop is cancelled and idle
        // is reset so a later load can start it again.
        if (hubIotBeans.isNotEmpty()) {
            fetchAllDacStatus()
        } else {
            scope?.cancel()
            scope = null
            idle = true
        }
        // Returns the stored list itself, not a copy, or a new empty list when the deviceId is
        // empty or has no beans.
        return if (TextUtils.isEmpty(deviceId) || hubIotBeans[deviceId].isNullOrEmpty()) {
            ArrayList()
        } else {
            hubIotBeans[deviceId]!!
        }
    }

    private fun notifyCallbacks() {
        // Calls onReset on each page; the callbacks receive no data and must read hubIotBeans
        // themselves.
        callbacks.entries.forEach {
            it.value.onReset()
        }
    }

    fun addCallback(pageName: String, callback: DeviceTimeCallback) {
        callbacks[pageName] = callback
    }

    /**
     * Suspends until the SDK calls back, then resumes with the status list, which may be null, or
     * throws on onError.
     */
    suspend fun fetchIoTStatus(deviceId: String) =
        suspendCancellableCoroutine<List<IoTStatusBean>?> { con ->
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).getAIIoTStatus(IoTStatusCallback(con, this, deviceId))
        }

    /**
     * Resumes the continuation exactly once per SDK reply and merges the reported statuses into
     * the manager's shared map.
     */
    class IoTStatusCallback(private val continuation:CancellableContinuation<List<IoTStatusBean>?>, private val mgr:GatewayIotManager, private val deviceId:String):IAIIoTStatusCallback{

        override fun onError(errorCode: Int) {
            // The error code is dropped, and the exception carries no message, so the polling loop
            // logs "error null".
            continuation.resumeWith(Result.failure(Exception()))
        }

        override fun onGetIoTStatus(iotStatusList: MutableList<IoTStatusBean>?) {
            // Once true it stays true for the rest of the list, so several changes lead to one
            // notification at the end.
            var hasNewStatus = false
            iotStatusList?.forEach {
                // Statuses with id 0 are ignored, matching how loadIoTBeans skips such entries.
                if (it.ioTId == 0L) {
                    return@forEach
                }
                // Only a lookup key; it is stored only when no equal bean exists yet.
                val gatewayDeviceBean = GatewayDeviceBean().apply {
                    hubIotId = it.ioTId
                    hubIotType = it.ioTType
                    this.deviceId = this@IoTStatusCallback.deviceId
                    ZJLog.d(
                        "onGetIoTStatus",
                        "deviceId = ${this@IoTStatusCallback.deviceId}    ioTId = ${it.ioTId}  ioTType = ${it.ioTType}   status = ${it.status}"
                    )
                }
                mgr.hubIotBeans[deviceId] = mgr.hubIotBeans[deviceId] ?: arrayListOf()
                // Finds the existing bean by GatewayDeviceBean equality, so this entry and the
                // loaded bean must agree on the fields that equality compares.
                val index = mgr.hubIotBeans[deviceId]!!.indexOf(gatewayDeviceBean)
                if (index != -1) {
                    val oldBean = mgr.hubIotBeans[deviceId]!![index]
                    // Any status other than UNAVAILABLE counts as online.
                    val deviceStatus = it.status != IoTStatusType.UNAVAILABLE.intValue()
                    if (AIIoTTypeEnum.DOOR_SWITCH.intValue() == it.ioTType) {
                        when (it.status) {
                            IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue() -> {
                                //还未被处理过的报警
                                if (it.status != oldBean.runningStatus) {
                                    // Set only on the first poll that sees ALARM while the bean
                                    // holds another state, e.g. old runningStatus 0 and new ALARM,
                                    // and the alarm is saved for later rebuilds.
                                    hasNewStatus = true
                                    SharedPrefsHelper
                                        .getInstance(
                                            HmBaseApplication.getInstance(),
                                            "GatewayIotStatus"
                                        )
                                        .putBoolean("" + it.ioTType + it.ioTId, true)
                                }
                            }
                            // A closed door clears the saved alarm, so the next rebuild no longer
                            // shows ALARM.
                            IoTStatusType.DOOR_SWITCH_STATUS.OFF.intValue() -> {
                                SharedPrefsHelper
                                    .getInstance(
                                        HmBaseApplication.getInstance(),
                                        "GatewayIotStatus"
                                    )
                                    .putBoolean("" + it.ioTType + it.ioTId, false)
                            }
                            else -> {
                                //nothing else
                            }
                        }
                    }
                    // Otherwise a change is any difference in online state or running status from
                    // the stored bean.
                    if (!hasNewStatus) {
                        hasNewStatus = (
                                (deviceStatus != oldBean.deviceStatus)
                                        || (oldBean.runningStatus != it.status)
                                )
                    }
                    // The stored bean is updated in place, so lists already returned by
                    // loadIoTBeans show the new values.
                    oldBean.deviceStatus = deviceStatus
                    oldBean.runningStatus = it.status
                }
                // A sub-device the hub list did not contain is added with the polled status, and
                // pages are told at once.
                if (!mgr.hubIotBeans[deviceId]!!.contains(gatewayDeviceBean)) {
                    gatewayDeviceBean.deviceId = deviceId
                    gatewayDeviceBean.runningStatus = it.status
                    gatewayDeviceBean.deviceStatus =
                        (it.status != IoTStatusType.UNAVAILABLE.intValue())
                    mgr.hubIotBeans[deviceId]!!.add(gatewayDeviceBean)
                    mgr.notifyCallbacks()
                }
            }
            // One reset per reply when anything known changed.
            if (hasNewStatus) {
                mgr.notifyCallbacks()
            }
            // Resumes after all updates are done, so the polling loop moves to the next device
            // only once the map is current.
            continuation.resumeWith(Result.success(iotStatusList))
        }

    }

}
