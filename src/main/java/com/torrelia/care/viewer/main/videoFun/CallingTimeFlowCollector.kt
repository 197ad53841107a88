/*
 * Collector that turns each incoming state into one Boolean through prop and passes it on.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class CallingTimeFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val prop: KProperty1<VideoCallState, Boolean>,
) : FlowCollector<VideoCallState> {
    override suspend fun emit(value: VideoCallState) {
        // Suspends until downstream has handled the value.
        downstream.emit(prop.get(value))
    }
}
