/*
 * After a prior request succeeds, applies the on/off state isOpen to timePolicy2 and saves it, or
 * reports success at once when there is no second policy.
 */
package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback

class SetTimePolicySwitchCallback(
    val callback: IResultCallback,
    val time: WelnoToTime,
    val isOpen: Boolean
) :
    IResultCallback {
    override fun onError(errorCode: Int) {
        callback.onError(errorCode)
    }

    override fun onSuccess() {
        if (time.timePolicy2 != null) {
            time.timePolicy2?.openFlag = isOpen
            // An empty week mask becomes all seven days
            if (time.timePolicy2?.weekFlag == 0) {
                time.timePolicy2?.weekFlag = 127
            }
            // The outer callback is passed directly, so the result of this save is the final
            // result.
            ZJViewerSdk.getInstance().newPolicyInstance(time.deviceId).setTimerPolicy(time.timePolicy2, callback)
        } else {
            callback.onSuccess()
        }
    }
}
