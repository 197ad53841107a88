/*
 * Builds the app's device list from the viewer SDK and delivers it to the screen through a shared
 * flow. A reload can be triggered by a RefreshDeviceList action, by certain EventBus codes, by a
 * resume after the first load, or by an SDK device-status callback. Each reload runs on IO and
 * sorts the cameras, then puts the NVR, gateway and AI box lists in front. It replaces the
 * companion's shared list under its lock and emits DevicesLoaded unless the screen is paused. The
 * view must add this model as a lifecycle observer and call handleEvent to receive results. The
 * init block also looks up the account types for the user's country and caches them.
 */
package com.torrelia.care.viewer.main.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.addDevice.AddDeviceManager

import app.util2.CommonUtils
import app.util2.SharedPrefsHelper
import app.weburl.IntentKeys
import json.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import event.EventMessage

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class MainViewModel : ViewModel(), LifecycleEventObserver {

    /**
     * No replay and no buffer: a value emitted while nothing collects is dropped, and with
     * collectors present emit suspends until each has taken it.
     */
    private val _events = MutableSharedFlow<DeviceListResult>()

    val events = _events.asSharedFlow()
    /**
     * Holds both the collector jobs from handleEvent and the pending emit jobs from sendEvent, so
     * ON_DESTROY can cancel all of them. Jobs are added from IO threads, so the list is
     * synchronized.
     */
    private val collectActionJobList: MutableList<Job> = Collections.synchronizedList(mutableListOf<Job>())

    /**
     * While true, reloads still replace the shared list but send no DevicesLoaded; ON_RESUME
     * clears it and reloads.
     */
    private var paused: Boolean = false
    /**
     * Becomes false once a reload finishes; until then ON_RESUME does not start a reload.
     */
    private var firstLoad = true

    companion object {
        /**
         * Lives in the companion, so every instance reads and replaces the same list; writers and
         * multi-step readers hold its own lock.
         */
        val sharedDeviceList: MutableList<Device> =
            Collections.synchronizedList(mutableListOf<Device>())

        /**
         * Comma-joined ids of the shared list, e.g. devices "a" and "b" give "a,b"; an empty list
         * gives an empty string.
         */
        @Volatile
        var joinedDeviceIds = ""

        /** The shared device list, under the names callers use for it. */
        @JvmStatic fun getDeviceList(): MutableList<Device> = sharedDeviceList
        @JvmStatic fun getDevices(): MutableList<Device> = sharedDeviceList
        val devices: MutableList<Device> @JvmName("devicesList") get() = sharedDeviceList
        @JvmStatic fun getCache(): MutableList<Device> = sharedDeviceList
        @JvmStatic fun getEvents(): MutableList<Device> = sharedDeviceList
        @JvmStatic fun getDeviceId(): String = joinedDeviceIds
    }

    /**
     * Forwards a charge change as DeviceSelected; a null or empty id is ignored.
     */
    private val chargeChangedListener = object : IDeviceChargeChangedListener {
        override fun onChargeChanged(deviceId: String?) {
            if (!deviceId.isNullOrEmpty()) {
                sendEvent(DeviceListResult.DeviceSelected(deviceId))
            }
        }
    }

    /** Kept so onCleared can unregister it; a cleared model would go on reloading the shared list. */
    private val deviceStatusListener = IDeviceStatusListener { deviceId, openApiDeviceId, deviceStatusEnum ->
        onDeviceStatusChanged(deviceId, openApiDeviceId, deviceStatusEnum)
    }

    /**
     * The listeners registered here are removed in two places: the charge listener and EventBus on
     * ON_DESTROY, and the status listener in onCleared.
     */
    init {
        // 注册设备状态监听
        ZJViewerSdk.getInstance().registerDeviceStatusListener(deviceStatusListener)

        // 注册事件总线
        EventBus.getDefault().register(this)

        // 注册充电状态监听
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(chargeChangedListener)

        //全局获取国家code对应的注册账号类型
        val countryInfo = CommonUtils.getLocalCountryInfo(HmBaseApplication.getInstance())
        // Defaults to the locale's country; a mobile such as "44-12345" instead supplies its
        // prefix "44", which is converted to an ISO code. A number without "-" keeps the default.
        var mobileCountryCode = countryInfo.first
        val mobileNumber =
            ZJViewerSdk.getInstance().userInstance.ownerAccountInfo.mobile ?: ""
        if (mobileNumber.isNotEmpty() && mobileNumber.contains("-")) {
            val countryCode = mobileNumber.substring(0, mobileNumber.indexOf("-"))
            // 确保使用 ISO 国家码获取账号类型
            mobileCountryCode =
                CommonUtils.getCountryIsoByCode(HmBaseApplication.getInstance(), countryCode)
        }
        ZJViewerSdk.getInstance().userInstance.getSupportRegisterAccountTypeList(
            mobileCountryCode,
            AccountTypeListCallback(mobileCountryCode)
        )
    }

    class AccountTypeListCallback(private val countryCode: String?) :
        IGetAccountTypeListCallback {
        /**
         * Caches the list as JSON under ACCOUNT_TYPE_LIST only when it is non-empty, so an empty
         * answer keeps any earlier value. Storage errors are swallowed.
         */
        override fun getAccountTypeList(code: Int, accountTypeList: ArrayList<*>) {
            ZJLog.i(
                "getAccountTypeList", "getAccountTypeList = $accountTypeList"
                        + " size =" + accountTypeList.size
                        + " //json:" + JsonUtils.toJsonList(accountTypeList)
                        + "/==/countryCode:" + countryCode
            )
            if (accountTypeList.isNotEmpty()) {
                try {
                    SharedPrefsHelper.getInstance(
                        HmBaseApplication.getInstance()
                    ).putString(
                        IntentKeys.ACCOUNT_TYPE_LIST, JsonUtils.toJsonList(accountTypeList)
                    )
                } catch (e: Exception) {
                }
            }
        }

        override fun onError(code: Int) {
            ZJLog.i("getAccountTypeList", "onError = $code")
        }

    }


    /**
     * RefreshDeviceList reloads with the defaults, without forcing online status.
     */
    fun handleAction(action: DeviceListEvent) {
        when (action) {
            DeviceListEvent.RefreshDeviceList -> {
                refreshDeviceList()
            }

        }
    }

    /**
     * Each call starts its own collector, so calling it twice delivers every event twice. The job
     * is kept so ON_DESTROY can cancel it.
     */
    fun handleEvent(action: (DeviceListResult) -> Unit) {
        val job = viewModelScope.launch {
            events.collect(object : FlowCollector<DeviceListResult> {

                override suspend fun emit(value: DeviceListResult) {
                    collectEvent(value)
                }

                fun collectEvent(value: DeviceListResult) {
                    action.invoke(value)
                }
            })
        }
        collectActionJobList.add(job)
    }

    private fun updateJoinedDeviceIds() {
        // Reads under the list's lock, so the id string matches one complete version of the list.
        joinedDeviceIds = synchronized(sharedDeviceList) {
            if (sharedDeviceList.isEmpty()) {
                ""
            } else {
                sharedDeviceList.joinToString(",") { it.deviceId }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleMessageEvent(messageEvent: EventMessage) {
        when (messageEvent.code) {
            // These four codes reload the list. Code 1000 casts its data to String, so data of any
            // other type throws here.
            1013, 1022, 1066, 2021 -> {
                // 只有 1013 强制刷新在线状态
                refreshDeviceList(messageEvent.code == 1013)
            }
            1000 -> {
                (messageEvent.data as String).let {
                    AddDeviceManager.getInstance().saveDevice(it)
                }
            }
        }
    }

    /**
     * Only the status listener is removed here, because the other registrations end at ON_DESTROY.
     */
    override fun onCleared() {
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(deviceStatusListener)
        super.onCleared()
    }

    // 维护与View生命周期一致
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 处理恢复逻辑
                paused = false
                if (!firstLoad) {
                    refreshDeviceList()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }

            Lifecycle.Event.ON_DESTROY -> {
                // 清理资源（如取消任务）
                ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(chargeChangedListener)
                EventBus.getDefault().unregister(this)

                // Each job is removed before it is cancelled. The completion callback from
                // sendEvent then finds nothing to remove, and it runs under the same lock, which
                // this thread already holds.
                synchronized(collectActionJobList) {
                    val iterator = collectActionJobList.listIterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        iterator.remove()
                        item.cancel()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The latest reload; a new call cancels it if it is unfinished.
     */
    private var refreshJob: Job? = null

    /**
     * 加载设备列表
     */
    fun refreshDeviceList(
        isForceLoadOnlineStatus: Boolean = false,
        from: Int = 0
    ) {
        // The reload body has no suspension point, so cancel only stops a reload that has not
        // started yet; one already running finishes and still writes the shared list.
        refreshJob?.let { if (!it.isCompleted) it.cancel() }
        // Runs in its own scope, not viewModelScope, so clearing the model does not cancel a
        // running reload.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            val deviceListEntity = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
            val deviceArrayList = CopyOnWriteArrayList<Device>()

            // 获取设备
            val temp = deviceListEntity.getCameraDeviceList(
                HmBaseApplication.getInstance(),
                isForceLoadOnlineStatus
            )
            val gateways =
                deviceListEntity.getGatewayDeviceList(HmBaseApplication.getInstance())
            val nvrDeviceList =
                deviceListEntity.getNVRDeviceList(HmBaseApplication.getInstance())
            val aiBoxDeviceList =
                deviceListEntity.getAIBoxDeviceList(HmBaseApplication.getInstance()) // 添加AI BOX设备列表
            // Each device's type is looked up through a new SDK device instance. NVRs, gateways
            // and AI boxes are merged into their own lists, skipping ones already there, and
            // everything else counts as a camera.
            for (device in temp) {
                // 分类设备
                when (ZJViewerSdk.getInstance().newDeviceInstance(
                    device.deviceId
                ).deviceInfo.deviceType) {
                    DeviceTypeEnum.NVR -> if (!nvrDeviceList.contains(device)) {
                        nvrDeviceList.add(device)
                    }

                    DeviceTypeEnum.GATEWAY -> if (!gateways.contains(device)) {
                        gateways.add(device)
                    }

                    DeviceTypeEnum.AI_BOX -> if (!aiBoxDeviceList.contains(device)) { // 处理AI BOX设备
                        aiBoxDeviceList.add(device)
                    }

                    else -> deviceArrayList.add(device) // 摄像头设备
                }
            }

            // 设备排序
            CommonUtils.sortDevices(deviceArrayList)

            // 排序后，添加AI BOX设备到列表开头
            if (aiBoxDeviceList.isNotEmpty()) {
                // Each addAll at index 0 puts its list in front of the previous ones, so the final
                // order is NVR, gateway, AI box, then sorted cameras. E.g. cameras [c1,c2], AI box
                // [a], gateway [g] and NVR [n] give [n,g,a,c1,c2].
                deviceArrayList.addAll(0, aiBoxDeviceList)
            }

            // 排序后，添加网关设备到列表开头
            if (gateways.isNotEmpty()) {
                deviceArrayList.addAll(0, gateways)
            }
            // 排序后，添加NVR设备到列表开头
            if (nvrDeviceList.isNotEmpty()) {
                deviceArrayList.addAll(0, nvrDeviceList)
            }

            // One step under the list's lock, so a reader holding it (GroupRepository) never sees
            // the list emptied between the two calls.
            synchronized(sharedDeviceList) {
                sharedDeviceList.clear()
                sharedDeviceList.addAll(deviceArrayList)
            }
            // Runs after the lock is released but re-acquires it, so it joins the ids of the list
            // just written unless another reload has replaced it in between.
            updateJoinedDeviceIds()

            // When paused, the shared list is still updated, and the view gets fresh data through
            // the reload that ON_RESUME starts.
            if (!paused) {
                sendEvent(DeviceListResult.DevicesLoaded(deviceArrayList))
            }

            firstLoad = false

        }
    }

    /**
     * Emits in its own viewModelScope job so callers on any thread do not block on a slow
     * collector. The job leaves the tracking list once done.
     */
    private fun sendEvent(event: DeviceListResult) {
        val job = viewModelScope.launch {
            _events.emit(event)
        }
        collectActionJobList.add(job)
        job.invokeOnCompletion { collectActionJobList.remove(job) }
    }

    /**
     * 设备状态改变
     *
     * @param deviceId       deviceId
     * @param contractId     contractId
     * @param deviceStatus   设备状态
     */
    private fun onDeviceStatusChanged(
        deviceId: String,
        contractId: String,
        deviceStatus: DeviceStatusEnum
    ) {
        // Every status change reloads the whole list and forces online status, whatever the device
        // or status.
        refreshDeviceList(true, 1)
    }

}
