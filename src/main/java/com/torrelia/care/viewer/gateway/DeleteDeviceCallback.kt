/*
 * Handles the result of removing a gateway device from its group. On success it clears the
 * device's local records and leaves the settings screen. On error it only closes the progress
 * dialog and shows a failure toast. Every cleanup step reads the id from the activity's device
 * field.
 */
package com.torrelia.care.viewer.gateway

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.AlarmSoundManager
import com.torrelia.framwork.manager.DeviceManager
import app.util2.SharedPrefsHelper
import app.util2.ToastUtil
import viewer.devicecache.DeviceConfigCache

class DeleteDeviceCallback(
    private val activity: GatewayAndIotSettingActivity
) : IResultCallback {

    /**
     * Local records go first: the preference key, the alarm sound instance, the cached config, the
     * cloud-store charge and the device list entry. The UI steps come after that, and finish runs
     * after backToMainActivity.
     */
    override fun onSuccess() {
        val pref = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance())
        pref.remove("device_type_${activity.device?.deviceId}")
        AlarmSoundManager.getInstanceForKey(activity, activity.device?.deviceId)
            .removeInstance(activity.device?.deviceId)
        DeviceConfigCache.getInstance().removeConfig(activity.device?.deviceId)
        val cloudStoreManager =
            ZJViewerSdk.getInstance().groupManagerInstance.cloudStoreManager
        cloudStoreManager.deleteDeviceCharge(activity.device?.deviceId)
        // This probe carries only the deviceId, so the list removal depends on Device equality to
        // find the stored entry.
        val device = Device().apply { deviceId = activity.device?.deviceId }
        DeviceManager.getInstance().deviceList.remove(device)
        activity.dismissDialog()
        ToastUtil.showLastShort(R.string.warnning_delete_success)
        activity.backToMainActivity()
        activity.finish()
    }

    /**
     * Nothing is cleared here, so the device stays in every cache and the user stays on the
     * screen.
     */
    override fun onError(errorCode: Int) {
        ZJLog.d("deleteDevice", "errorCode = $errorCode")
        activity.dismissDialog()
        ToastUtil.showLastShort(R.string.warnning_request_failed)
    }
}
