/*
 * After an earlier request succeeds, clears timePolicy2 and saves timePolicyBean, handing off to
 * SaveTimerPolicyInnerCallback, which may also save the bean held in timePolicyBeanRef. Errors
 * from the first step reach the outer callback directly.
 */
package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlin.jvm.internal.Ref

class SaveTimerPolicyCallback(
    val callback: IResultCallback,
    val time: WelnoToTime,
    val timePolicyBean: TimePolicyBean,
    val timePolicyBeanRef: Ref.ObjectRef<TimePolicyBean>
) :
    IResultCallback {
    override fun onError(errorCode: Int) {
        callback.onError(errorCode)
    }

    override fun onSuccess() {
        time.timePolicy2 = null
        ZJViewerSdk.getInstance().newPolicyInstance(time.deviceId).setTimerPolicy(timePolicyBean,
                SaveTimerPolicyInnerCallback(time, timePolicyBean, timePolicyBeanRef, callback)
            )
    }
}
