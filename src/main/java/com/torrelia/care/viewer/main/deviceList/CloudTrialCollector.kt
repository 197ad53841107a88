/*
 * Forwards each emitted PayState to the fragment's handleCloudTrialState, one at a time, in the
 * order the flow emits them.
 */
package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.viewer.pay.PayState
import kotlinx.coroutines.flow.FlowCollector

class CloudTrialCollector(
    private val fragment: DeviceListFragmentV2
) : FlowCollector<PayState> {
    override suspend fun emit(state: PayState) {
        fragment.handleCloudTrialState(state)
    }
}


// 当 PayState 发生变化时，emit 方法将会被调用，并传递最新的状态值给 handleCloudTrialState 函数进行处理。
