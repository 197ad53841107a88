package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import kotlin.jvm.internal.Ref

/**
 * A lamp schedule of a device kept as up to two timer policies: timePolicy1, and timePolicy2 for
 * the part of a period that runs past midnight.
 */
class WelnoToTime(val deviceId: String, val policyIdEnum: DefaultPolicyIDEnum) {
    var timePolicy1: TimePolicyBean? = null
    var timePolicy2: TimePolicyBean? = null
    var isTwoRequest = false

    /** The device's policy with that id, or a new closed one. */
    fun getTimerPolicyInfo(policyId: DefaultPolicyIDEnum): TimePolicyBean {
        val found = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
            ?.firstOrNull { it.policyId == policyId.intValue() }
        val bean = found ?: TimePolicyBean().also { it.policyId = policyId.intValue() }
        if (policyId == policyIdEnum) timePolicy1 = bean else timePolicy2 = found
        return bean
    }

    /** Drops the second policy, then saves first and, when given, second. */
    fun saveTimerPolicy(first: TimePolicyBean, second: TimePolicyBean?, callback: IResultCallback) {
        val ref = Ref.ObjectRef<TimePolicyBean>()
        ref.element = second
        isTwoRequest = second != null
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            .deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue(), SaveTimerPolicyCallback(callback, this, first, ref))
    }

    fun deleteTimerPolicy(callback: IResultCallback) {
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            .deleteTimerPolicy(timePolicy1?.policyId ?: policyIdEnum.intValue(), DeleteTimerPolicyCallback(callback, this))
    }

    fun setTimePolicySwitch(isOpen: Boolean, callback: IResultCallback) {
        val first = timePolicy1 ?: getTimerPolicyInfo(policyIdEnum)
        first.openFlag = isOpen
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(first, SetTimePolicySwitchCallback(callback, this, isOpen))
    }
}
