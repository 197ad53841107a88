/*
 * Keeps call-type observation running while the lifecycle owner is at least CREATED, feeding the
 * consumer from the view model's state.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1

internal class CallTypeLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Int>,
    private val consumer: Consumer<Int>,
) {
    suspend operator fun invoke() {
        // Suspends the caller until the owner is destroyed, and the observer inside is cancelled
        // at that point.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CallTypeObserveBlock(model, prop, consumer).invoke()
        }
    }
}
