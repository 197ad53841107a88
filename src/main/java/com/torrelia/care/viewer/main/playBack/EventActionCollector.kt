/*
 * Adapts a plain callback into a flow collector, so that each emitted PlayBackAction is handed
 * straight to it.
 */
package com.torrelia.care.viewer.main.playBack

import kotlinx.coroutines.flow.FlowCollector

internal class EventActionCollector(
    private val action: (PlayBackAction) -> Unit,
) : FlowCollector<PlayBackAction> {
    override suspend fun emit(value: PlayBackAction) {
        action(value)
    }
}
