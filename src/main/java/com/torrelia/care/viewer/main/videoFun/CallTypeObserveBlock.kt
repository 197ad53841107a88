/*
 * Collects CallTypeFlow over the view model's state stream and prop, handing each result to the
 * consumer through CallTypeCollector.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CallTypeObserveBlock(
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Int>,
    private val consumer: Consumer<Int>,
) {
    suspend operator fun invoke() {
        // Consecutive repeats are dropped before collection, so 2, 2, 3 arrives as 2, 3.
        CallTypeFlow(model.stateFlow, prop).distinctUntilChanged().collect(CallTypeCollector(consumer))
    }
}
