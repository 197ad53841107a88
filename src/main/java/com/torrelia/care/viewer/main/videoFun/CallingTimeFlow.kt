/*
 * Maps a stream of call states to the Boolean that prop reads from each state, as a cold flow.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class CallingTimeFlow(
    private val upstream: Flow<VideoCallState>,
    private val prop: KProperty1<VideoCallState, Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect subscribes to upstream anew.
        upstream.collect(CallingTimeFlowCollector(collector, prop))
    }
}
