/*
 * Flow collector that hands every emitted Int straight to a Consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import java.util.function.Consumer
import kotlinx.coroutines.flow.FlowCollector

class CallTypeCollector(private val consumer: Consumer<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        consumer.accept(value)
    }
}
