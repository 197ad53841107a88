package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.g_2

internal class ShowCallingTimeObserveBlock(
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Boolean>,
    private val consumer: Consumer<Boolean>,
) {
    /**
     * Does not return while model.stateFlow keeps emitting; cancellation from the lifecycle block
     * ends it.
     */
    suspend operator fun invoke() {
        g_2.p(CallingTimeFlow(model.stateFlow, prop)).collect(ShowCallingTimeForwarder(consumer))
    }
}
