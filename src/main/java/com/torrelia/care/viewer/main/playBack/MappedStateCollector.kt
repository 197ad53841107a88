/*
 * Wraps a downstream collector and forwards it only one property of each PlayBackState it
 * receives, read by reflection through the given property reference.
 */
package com.torrelia.care.viewer.main.playBack

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MappedStateCollector(
    private val collector: FlowCollector<Any?>,
    private val property: KProperty1<PlayBackState, Any?>,
) : FlowCollector<PlayBackState> {
    override suspend fun emit(value: PlayBackState) {
        collector.emit(property.get(value))
    }
}
