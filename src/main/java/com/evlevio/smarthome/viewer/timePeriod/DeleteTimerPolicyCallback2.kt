/*
 * Deletes the device's second timer policy once an earlier delete reports success, reusing itself
 * as the callback. The next success finds timePolicy2 null, wipes both slots and notifies the
 * caller. Failures at either step go to the caller unchanged.
 */
package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum

class DeleteTimerPolicyCallback2(val callback: IResultCallback, val time: WelnoToTime) :
    IResultCallback {
    override fun onError(errorCode: Int) {
        callback.onError(errorCode)
    }

    override fun onSuccess() {
        if (time.timePolicy2 != null) {
            // When timePolicy2 carries no id, the default TIME_WHITE_LAMP_CTRL_2 id is deleted
            // instead.
            val policyId = if (time.timePolicy2?.policyId != null) time.timePolicy2?.policyId!! else DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
            time.timePolicy2 = null
            ZJViewerSdk.getInstance().newPolicyInstance(time.deviceId).
            deleteTimerPolicy(policyId, this)
        } else {
            // timePolicy1 is cleared only on this path, just before the outer callback succeeds.
            time.timePolicy1 = null
            time.timePolicy2 = null
            callback.onSuccess()
        }
    }
}
