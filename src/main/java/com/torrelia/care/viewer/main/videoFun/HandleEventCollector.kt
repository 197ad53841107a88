/*
 * Flow collector that forwards each CallState unchanged to the consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.CallState
import java.util.function.Consumer
import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个类，收集CallState数据并将其转发到指定的Consumer
 * @property consumer Consumer<CallState> 用于处理接收到的CallState数据
 */
class HandleEventCollector(private val consumer: Consumer<CallState>) : FlowCollector<CallState> {
    override suspend fun emit(value: CallState) {
        // Runs on the collecting coroutine, so an exception from the consumer ends the upstream
        // collection.
        consumer.accept(value)
    }
}
