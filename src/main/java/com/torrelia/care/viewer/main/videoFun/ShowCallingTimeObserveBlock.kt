/*
 * Wires the view model's states through CallingTimeFlow to the consumer, delivering the Boolean
 * that prop reads.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ShowCallingTimeObserveBlock(
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Boolean>,
    private val consumer: Consumer<Boolean>,
) {
    suspend operator fun invoke() {
        // Only changes get through, so true, true, false reaches the consumer as true, false.
        CallingTimeFlow(model.stateFlow, prop).distinctUntilChanged().collect(ShowCallingTimeForwarder(consumer))
    }
}
