/*
 * Keeps calling-time observation running while the lifecycle owner is at least CREATED, feeding
 * Booleans from the view model's state to the consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1

internal class ShowCallingTimeLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Boolean>,
    private val consumer: Consumer<Boolean>,
) {
    suspend operator fun invoke() {
        // Suspends the caller until the owner is destroyed, and the observer inside is cancelled
        // at that point.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ShowCallingTimeObserveBlock(model, prop, consumer).invoke()
        }
    }
}
