/*
 * Completes a save of one or two timer policies. On the first success, if isTwoRequest is set, it
 * records timePolicyBean as timePolicy1 and saves the referenced bean with this object. The next
 * success stores that bean as timePolicy2 and notifies the caller.
 */
package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.jvm.internal.Ref

class SaveTimerPolicyInnerCallback(
    val time: WelnoToTime,
    val timePolicyBean: TimePolicyBean,
    val timePolicyBeanRef:Ref.ObjectRef<TimePolicyBean>,
    val callback: IResultCallback
) :
    IResultCallback {
    override fun onError(errorCode: Int) {
        callback.onError(errorCode)
    }

    override fun onSuccess() {
        ZJLog.d("MuitiLightViewModle"," setTimePolicy onSuccess isTwoRequest:" + time.isTwoRequest)
        if (time.isTwoRequest) {
            time.timePolicy1 = timePolicyBean
            // Reset before re-sending so that the second success takes the else branch instead of
            // looping.
            time.isTwoRequest = false
            ZJViewerSdk.getInstance().newPolicyInstance(time.deviceId)
                .setTimerPolicy(timePolicyBeanRef.element, this)
        } else {
            time.timePolicy2 = timePolicyBeanRef.element
            callback.onSuccess()
        }
    }
}
