/*
 * BaseNvrDeviceActivity reads the id and group from the intent before this onCreate runs. The page
 * shows the stored name, or DeviceManager's default for it, and the delete button removes the NVR
 * from its group.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity

/** Settings of an NVR ("deviceId", "groupId"): its name and removing it from the account. */
class NvrDeviceSettingActivity : BaseNvrDeviceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.nvr_device_setting_layout)
        setTitleContent(R.string.setting_title)
        requireViewById<TextView>(R.id.device_name_tv).text = DeviceManager.getInstance().getDeviceNameOrDefault(deviceId_2)
        requireViewById<View>(R.id.delete_device_btn).setOnClickListener {
            // The progress dialog stays up until the callback returns. Only success goes on to the
            // main screen; a failure keeps the page open and shows a toast.
            progressDialogs()
            DeviceManager.getInstance().removeDeviceFromGroup(groupId, deviceId_2, object : IResultCallback {
                override fun onSuccess() {
                    dismissDialog()
                    showToast(R.string.warnning_delete_success)
                    backToMainActivity()
                }

                override fun onError(errorCode: Int) {
                    dismissDialog()
                    showToast(R.string.warnning_delete_fail)
                }
            })
        }
    }
}
