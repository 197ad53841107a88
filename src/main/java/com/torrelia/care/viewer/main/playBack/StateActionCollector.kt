/*
 * Adapts a callback into a collector of untyped values and passes each emitted value straight to
 * it.
 */
package com.torrelia.care.viewer.main.playBack

import kotlinx.coroutines.flow.FlowCollector

internal class StateActionCollector(
    private val action: (Any?) -> Unit,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action(value)
    }
}
