/*
 * A cold Flow that maps each VideoCallState from the source to one Int property, read through the
 * property reference.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallTypeFlow(
    private val source: Flow<VideoCallState>,
    private val prop: KProperty1<VideoCallState, Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts a new collection of the source, and repeated values are not
        // filtered out.
        source.collect {
            collector.emit(prop.get(it))
        }
    }

}
