/*
 * Receives a firmware check result for the device on the gateway settings screen. It stores
 * today's date as the last check time, then updates the upgrade controls on the UI thread.
 * updateFirmwareUi shows the upgrade icon and button, and wires the layout to openVersionCheck,
 * only when the mode is NEED_UPDATE and flag is true; otherwise it hides them. openVersionCheck
 * opens CheckVersionActivity with the check result, a false skip flag and the device id.
 */
package com.torrelia.care.viewer.gateway

import android.content.Intent
import android.view.View
import app.util2.DateUtil2
import app.util2.SharedPrefsHelper
import app.callbacks.StateHandler
import app.weburl.IntentKeys
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum
import com.torrelia.care.viewer.upgrade.CheckVersionActivity

class FirmwareCheckCallback(private val activity: GatewayAndIotSettingActivity) : StateHandler() {

    override fun onStateChanged(isSuccess: Boolean, mode: Int, flag: Boolean) {
        // The key ends with the device id, so each device keeps its own last-check date. The date
        // is saved before any UI change is queued.
        SharedPrefsHelper.getInstance(activity).putString(
            "check_device_version" + activity.device!!.deviceId,
            DateUtil2.getCurrentDate()
        )
        // runOnUiThread posts the view changes to the main thread, which Android requires for
        // touching views.
        activity.runOnUiThread { updateFirmwareUi(mode, flag, activity, isSuccess) }
    }

    companion object {
        fun updateFirmwareUi(
            mode: Int,
            flag: Boolean,
            activity: GatewayAndIotSettingActivity,
            isSuccess: Boolean
        ) {
            if (mode == UpdateModeEnum.NEED_UPDATE.intValue() && flag) {
                // The listener is set only in this branch, so the else branch hides the controls
                // without clearing a listener set earlier.
                activity.firmwareUpdateLayout?.setOnClickListener(View.OnClickListener {
                    openVersionCheck(
                        activity, isSuccess, it
                    )
                })
                activity.firmwareUpdateImg?.visibility = View.VISIBLE
                activity.firmwareUpdateBtn?.visibility = View.VISIBLE
            } else {
                activity.firmwareUpdateImg?.visibility = View.GONE
                activity.firmwareUpdateBtn?.visibility = View.GONE
            }
        }

        fun openVersionCheck(
            activity: GatewayAndIotSettingActivity,
            isSuccess: Boolean,
            view: View
        ) {
            val intent = Intent()
            intent.setClass(activity, CheckVersionActivity::class.java)
            intent.putExtra(IntentKeys.KEY_FLAG, isSuccess)
            intent.putExtra(IntentKeys.KEY_SKIP, false)
            intent.putExtra("deviceId", activity.device!!.deviceId)
            activity.startActivity(intent)
        }
    }
}
