/*
 * Fetches a device's alarm policies from the viewer SDK when it is constructed, then derives from
 * them how that device's event pushes are delivered. obtain always builds a new instance, and each
 * construction also records the device id in a companion field that all instances share.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.bean.output.EventOutputParam
import com.torrelia.framwork.network.JsonSerializer

class DevicePushPolicy(deviceId: String) {

    private val alarmPolicies: MutableList<AlarmPolicyBean>

    companion object {
        // The field is shared across instances, so it holds only the id from the most recent
        // construction.
        private var deviceId = ""

        @JvmStatic
        fun obtain(deviceId: String): DevicePushPolicy {
            return DevicePushPolicy(deviceId)
        }
    }

    init {
        Companion.deviceId = deviceId
        val aiPolicyInstance =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
        alarmPolicies = aiPolicyInstance.alarmPolicyInfo
    }

    /**
     * Only the first policy's first event is examined. Within it, the first output whose ioTType
     * equals the EVENT value decides the result: its param JSON is parsed into EventOutputParam
     * and its pushFlag is returned. If there are no policies, no events, no outputs or no EVENT
     * output, the default PUSH_TXT is kept.
     */
    fun getPushType(): PushTypeEnum {
        var pushType = PushTypeEnum.PUSH_TXT
        if (alarmPolicies.isNotEmpty()) {
            val policyEventList = alarmPolicies[0].policyEventList
            if (null != policyEventList && policyEventList.size > 0) {
                val outputList = policyEventList[0].outputList
                if (null != outputList) {
                    val iterator = outputList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                            val eventOutputParam =
                                JsonSerializer.fromJson(
                                    next.param,
                                    EventOutputParam::class.java
                                ) as EventOutputParam?

                            eventOutputParam?.pushFlag?.let {
                                pushType = it
                            } ?: run {
                                pushType = PushTypeEnum.CLOSE
                            }
                            break
                        }
                    }
                }
            }
        }
        return pushType
    }
}
