/*
 * Runs a callback whenever one chosen property of the view model's state changes, while the
 * lifecycle owner is at least CREATED. The state flow is narrowed to that property, repeated
 * values are dropped, and each new value reaches the callback.
 */
package com.torrelia.care.viewer.main.playBack

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.reflect.KProperty1

internal suspend fun PlayBackViewModel.observeStateOn(
    lifecycleOwner: LifecycleOwner,
    state: KProperty1<PlayBackState, Any?>,
    action: (Any?) -> Unit,
) {
    // Suspends the caller until the owner is destroyed, and cancels collection once the lifecycle
    // drops below CREATED.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // distinctUntilChanged compares with equals, so a state update that leaves this property
        // equal does not call the action.
        MappedStateFlow(getStateFlow(), state).distinctUntilChanged().collect(StateActionCollector(action))
    }
}
