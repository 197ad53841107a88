/*
 * Keeps an in-memory device catalog, built from the viewer SDK's group list and split into
 * gateway, NVR, AI-box and other (camera) lists. Every public getter first calls query, which
 * rebuilds the lists at most once per 2000 ms unless forced; the rebuild start time is kept in
 * EasySP under "get_device_list_starttime". Device types come from the SDK, overridden by an int
 * kept in EasySP per device id. Names fall back to an EasySP value when the SDK reports none. One
 * instance is shared through getInstance.
 */
package com.evlevio.smarthome.viewer.function

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.evlevio.smarthome.viewer.util.DateUtil
import com.evlevio.smarthome.viewer.util.EasySP
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile

/*
 * 设备列表管理实体类
 */
@Keep
class DeviceListEntity private constructor() {
    /**
     * Each list is wrapped by Collections.synchronizedList, so single calls are locked, but
     * iterating or sorting from outside still needs its own locking.
     */
    private val gatewayDeviceList: MutableList<Device> = Collections.synchronizedList(mutableListOf<Device>())
    private val nvrDeviceList: MutableList<Device> = Collections.synchronizedList(mutableListOf<Device>())
    private val aiBoxDeviceList: MutableList<Device> = Collections.synchronizedList(mutableListOf<Device>())
    /**
     * Holds every device whose resolved type is not gateway, NVR or AI box; the getters treat
     * these as cameras.
     */
    private val deviceList: MutableList<Device> = Collections.synchronizedList(mutableListOf<Device>())

    @JvmField
    var serverStatus: ServerStatusEnum = ServerStatusEnum.UNKNOWN

    // 获取所有AI-BOX设备
    fun getAIBoxDeviceList(context: Context): MutableList<Device> {
        // This may rebuild all lists before the sort below runs.
        query(context)
        // 优先显示在线设备
        val list = aiBoxDeviceList
        if (list.size > 1) {
            // sortBy is stable and false sorts before true. Online devices come first and keep
            // their relative order, for example [off A, on B, off C] becomes [B, A, C].
            list.sortBy {
                DeviceStatusEnum.OFFLINE == ZJViewerSdk.getInstance().newDeviceInstance(it
                    .deviceId).currDeviceStatus
            }
        }
        // Returns the live shared list, not a copy, so a later rebuild clears and refills the list
        // the caller holds.
        return aiBoxDeviceList
    }

    /**
     * Locks on this instance, the same lock query holds when it calls in. The lock is reentrant,
     * so that call does not block.
     */
    @Synchronized
    private fun getDeviceList(context: Context) {
        // The start time is stored before the work, so the 2000 ms window in query is measured
        // from when a rebuild began.
        EasySP.init(context).putLong("get_device_list_starttime", System.currentTimeMillis())
        // This local list shadows the field. Cameras collect here and replace the field's contents
        // only after the loop, while the other three lists are cleared right away.
        val deviceList = mutableListOf<Device>()
        // 先清空旧的数据
        aiBoxDeviceList.clear()
        nvrDeviceList.clear()
        gatewayDeviceList.clear()
        val groupMgr = ZJViewerSdk.getInstance().groupManagerInstance
        val groupList = groupMgr.groupList

        groupList.size
        groupList.run {
            val size: Int = groupList.size
            if (size > 0) {
                for (j in 0 until size) {
                    val groupBean = groupList[j]
                    val ownerId = groupBean.ownerId
                    val groupDeviceBeanList = groupBean.deviceList
                    groupDeviceBeanList.run {
                        val length: Int = groupDeviceBeanList.size
                        if (length > 0) {
                            for (groupDeviceBean in groupDeviceBeanList) {
                                // A null bean or a null id both become the empty string and are
                                // skipped, so the !! below only runs on non-null beans.
                                val id = groupDeviceBean?.deviceId ?: ""
                                if (!TextUtils.isEmpty(id)) {
                                    // A stored type of 0 is the default for ids that have none in
                                    // EasySP.
                                    val deviceTypeTemp = EasySP.init(context).getInt("sdk_device_type_$id", 0)
                                    val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(id).deviceInfo
                                    var deviceType = deviceInfo.deviceType
                                    // Order matters. A stored GATEWAY wins over anything the SDK
                                    // reports. NVR or AI_BOX is taken from either source. If
                                    // nothing matches, the SDK type is kept.
                                    when {
                                        DeviceTypeEnum.GATEWAY.intValue() == deviceTypeTemp -> {
                                            deviceType = DeviceTypeEnum.GATEWAY
                                        }
                                        DeviceTypeEnum.NVR.intValue() == deviceTypeTemp || DeviceTypeEnum.NVR == deviceType -> {
                                            deviceType = DeviceTypeEnum.NVR

                                        }
                                        DeviceTypeEnum.AI_BOX == deviceType || DeviceTypeEnum.AI_BOX.intValue() == deviceTypeTemp -> {
                                            deviceType = DeviceTypeEnum.AI_BOX
                                        }

                                    }
                                    val device = Device()
                                    device.lastOfflineTime = groupDeviceBean!!.lastOfflineTime
                                    device.deviceId = id
                                    device.groupId = groupBean.groupId
                                    device.joinTime = groupDeviceBean.joinTime
                                    device.ownerId = ownerId
                                    val deviceStatus = ZJViewerSdk.getInstance().newDeviceInstance(id)
                                        .currDeviceStatus
                                    device.deviceStatus = deviceStatus
                                    var deviceName = ZJViewerSdk.getInstance().newDeviceInstance(id).deviceInfo.deviceName
                                    // When the SDK name is empty, the name stored under
                                    // "sdk_device_name" plus the id is used, with the SDK value,
                                    // or "" if it is null, as the default.
                                    if (TextUtils.isEmpty(deviceName)) {
                                        deviceName = EasySP.init(context.applicationContext).getString("sdk_device_name$id", deviceName ?: "")
                                        saveDeviceName(context, id, deviceStatus)
                                    }
                                    device.deviceName = deviceName
                                    device.deviceType = deviceType.intValue()
                                    // The device counts as owned only when the current SDK user id
                                    // equals the group's ownerId.
                                    device.isOwner = ZJViewerSdk.getInstance().userInstance.userId == ownerId

                                    // 按设备类型分到对应的列表
                                    if (DeviceTypeEnum.GATEWAY == deviceType) {
                                        if (gatewayDeviceList.contains(device)) {
                                            continue
                                        }
                                        gatewayDeviceList.add(device)
                                    } else if (DeviceTypeEnum.NVR == deviceType) {
                                        if (nvrDeviceList.contains(device)) {
                                            continue
                                        }
                                        nvrDeviceList.add(device)
                                    } else if (DeviceTypeEnum.AI_BOX == deviceType) {
                                        if (aiBoxDeviceList.contains(device)) {
                                            continue
                                        }
                                        aiBoxDeviceList.add(device)
                                    } else {
                                        if (deviceList.contains(device)) {
                                            continue
                                        }
                                        deviceList.add(device)
                                    }
                                    device.toString()
                                }
                            }
                        }
                    }

                }
                deviceList.size
            }
            // Qualified with the class to reach the field rather than the shadowing local. Clear
            // followed by addAll leaves a short gap in which readers see an empty list.
            this@DeviceListEntity.deviceList.clear()
            this@DeviceListEntity.deviceList.addAll(deviceList)
        }
    }

    private fun query(context: Context) {
        query(context, false)
    }

    /**
     * Reads and logs the stored name for the id; nothing is written back to EasySP here.
     */
    private fun saveDeviceName(context: Context, id: String, deviceStatus: DeviceStatusEnum) {
        val s = EasySP.init(context).getString("sdk_device_name$id")
        Logger.d("DeviceListEntityActivity", "saveDeviceName deviceId:$id,deviceName:$s")
        if (deviceStatus.intValue() == DeviceStatusEnum.CANUSE.intValue()) {
            TextUtils.isEmpty(s)
        }
    }

    fun getAllDeviceList(context: Context, isForce: Boolean): MutableList<Device> {
        query(context, isForce)
        // Returns a new list each call, ordered cameras, then gateways, then NVRs, then AI boxes.
        // Changing it does not touch the shared lists.
        val deviceList = mutableListOf<Device>()
        deviceList.addAll(this.deviceList)
        deviceList.addAll(gatewayDeviceList)
        deviceList.addAll(nvrDeviceList)
        deviceList.addAll(aiBoxDeviceList)
        return deviceList
    }

    @JvmOverloads
    fun getCameraDeviceList(context: Context, isForce: Boolean = false): MutableList<Device> {
        query(context, isForce)
        val deviceList = CopyOnWriteArrayList<Device>()
        // Sorts a snapshot array, so the shared camera list keeps its order.
        val cameraDevices = this.deviceList.toTypedArray()
        cameraDevices.run {
            if (isNotEmpty() && cameraDevices.size > 1) {
                // Sorts by the joinTime string after DateUtil conversion, compared as text. A null
                // entry gets "" and so sorts first.
                cameraDevices.sortBy {
                    if (it != null) {
                        return@sortBy DateUtil.GTMToLocal(it.joinTime)
                    }
                    return@sortBy ""
                }
            }
        }
        // The result is a fresh CopyOnWriteArrayList, so callers may iterate it while it is being
        // changed.
        deviceList.addAll(cameraDevices)
        return deviceList
    }

    /**
     * Returns the live gateway list in build order, with no sorting.
     */
    fun getGatewayDeviceList(context: Context): MutableList<Device> {
        query(context)
        return gatewayDeviceList
    }

    /**
     * Sorts the shared NVR list in place the same way as the AI-box list, online first, then
     * returns it live.
     */
    fun getNVRDeviceList(context: Context): MutableList<Device> {
        query(context)
        val list = nvrDeviceList
        if (list.size > 1) {
            list.sortBy {
                DeviceStatusEnum.OFFLINE == ZJViewerSdk.getInstance().newDeviceInstance(it.deviceId)
                    .currDeviceStatus
            }
        }

        return nvrDeviceList
    }

    /**
     * Refreshes one device's status, name and type and puts it at the end of the camera list.
     * Whatever type is resolved, the device lands only in deviceList.
     */
    fun updateDeviceModel(context: Context, device: Device): Device {
        if (deviceList.contains(device)) {
            deviceList.remove(device)
        }
        if (!TextUtils.isEmpty(device.deviceId)) {
            val id = device.deviceId
            val deviceTypeTemp = EasySP.init(context).getInt("sdk_device_type_$id", 0)
            val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(id).deviceInfo
            deviceInfo.run {
                var deviceType = deviceInfo.deviceType
                // Unlike the rebuild, only the gateway and NVR overrides apply here. Any other
                // type comes straight from the SDK.
                if (
                    DeviceTypeEnum.GATEWAY.intValue() == deviceTypeTemp
                ) {
                    deviceType = DeviceTypeEnum.GATEWAY
                } else if (
                    DeviceTypeEnum.NVR.intValue() == deviceTypeTemp ||
                    DeviceTypeEnum.NVR == deviceType
                ) {
                    deviceType = DeviceTypeEnum.NVR
                }
                device.deviceId = id
                val deviceStatus = ZJViewerSdk.getInstance().newDeviceInstance(id).currDeviceStatus
                device.deviceStatus = deviceStatus
                var deviceName =
                    ZJViewerSdk.getInstance().newDeviceInstance(id).deviceInfo.deviceName
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = EasySP.init(context.applicationContext)
                        .getString("sdk_device_name$id", deviceName ?: "")
                    saveDeviceName(context, id, deviceStatus)
                }
                device.deviceName = deviceName
                device.deviceType = deviceType.intValue()
            }

        }
        // A device with an empty id is appended unchanged.
        deviceList.add(device)
        return device
    }

    /**
     * Forcing always rebuilds. Otherwise -1 means no rebuild has been recorded yet.
     */
    @Synchronized
    private fun query(context: Context, isForce: Boolean) {
        if (isForce) {
            getDeviceList(context)
        } else {
            val mDeviceListStartTime =
                EasySP.init(context).getLong("get_device_list_starttime", -1L)
            val current = System.currentTimeMillis()
            // Example: a start time of 10000 and now 11500 gives 1500, so no rebuild. Now 12100
            // gives 2100, which is over 2000, so the lists are rebuilt.
            if ((current - mDeviceListStartTime > 2000L) || mDeviceListStartTime == -1L
            ) {
                getDeviceList(context)
            }
        }
    }

    companion object {
        /**
         * Volatile makes the double-checked locking below publish a fully built instance to other
         * threads.
         */
        @Volatile
        private var instance: DeviceListEntity? = null

        @JvmStatic
        fun getInstance(): DeviceListEntity {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            if (instance == null) {
                synchronized(DeviceListEntity::class) {
                    if (instance == null) {
                        instance = DeviceListEntity()
                    }
                }
            }
            return instance!!
        }
    }
}
