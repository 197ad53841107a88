/*
 * Turns one property of the view model's state flow into change callbacks, collected while the
 * lifecycle owner is at least CREATED.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import call.state.VideoCallState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/**
 * 在 CREATED 及以上生命周期中收集状态里某个属性的变化，并交给 action 处理．
 */
fun VideoCallViewModel.observeStateOn(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<VideoCallState, Any?>,
    action: (value: Any?) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Consecutive equal values are dropped, so action fires only when the selected
            // property's value changes.
            stateFlow.map { prop1.get(it) }.distinctUntilChanged().collect { action(it) }
        }
    }
}
