/*
 * Final flow stage that hands each Boolean straight to a Java Consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import java.util.function.Consumer
import kotlinx.coroutines.flow.FlowCollector

internal class ShowCallingTimeForwarder(
    private val consumer: Consumer<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        consumer.accept(value)
    }
}
