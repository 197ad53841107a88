package com.torrelia.hubiotmodule.nvrDevice.base

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Base of the NVR screens: the NVR's id ("deviceId") and group ("groupId") from the launch intent,
 * and, once setMonitorSubDeviceStatus is called, the NVR's status changes until the screen closes.
 */
open class BaseNvrDeviceActivity : BaseActivity(), IDeviceStatusListener {
    var deviceId_2: String? = null
    var groupId: String? = null
    private var monitoring = false

    override fun onCreate(savedInstanceState: Bundle?) {
        initData()
        super.onCreate(savedInstanceState)
    }

    /** Reads the NVR's id and group from the launch intent. */
    fun initData() {
        deviceId_2 = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
    }

    fun setMonitorSubDeviceStatus() {
        if (!monitoring) {
            monitoring = true
            ZJViewerSdk.getInstance().registerDeviceStatusListener(this)
        }
    }

    /** An intent for cls carrying this NVR's id and group. */
    fun getStartActivityIntent(cls: Class<*>): Intent =
        Intent(this, cls).putExtra("deviceId", deviceId_2).putExtra("groupId", groupId)

    override fun onDeviceStatusChange(groupId: String?, deviceId: String?, deviceStatusEnum: DeviceStatusEnum) {
    }

    override fun onDestroy() {
        if (monitoring) ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this)
        super.onDestroy()
    }
}
