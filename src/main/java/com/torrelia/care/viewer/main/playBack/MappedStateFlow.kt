/*
 * Turns a PlayBackState flow into a flow of one chosen property; collecting it collects the source
 * and maps every state through MappedStateCollector.
 */
package com.torrelia.care.viewer.main.playBack

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

internal class MappedStateFlow(
    private val source: Flow<PlayBackState>,
    private val property: KProperty1<PlayBackState, Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Nothing is cached or shared, so each call to collect starts a separate collection of the
        // source.
        source.collect(MappedStateCollector(collector, property))
    }
}
