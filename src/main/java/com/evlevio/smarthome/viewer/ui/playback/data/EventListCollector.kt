/*
 * Emits the cloud event list for one device and day, delaying each call by an attempt count shared
 * through num.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

class EventListCollector(
    private val num: Ref.IntRef,
    private val helper: PlayBackDataHelper,
    private val deviceId: String,
    private val day: String,
    private val currPlayBackMode: Int
) {
    suspend operator fun invoke(collector: FlowCollector<List<EventBean>>) {
        // Each further attempt waits one second longer than the one before.
        delay(num.element * 1000L)
        // Counted before the fetch, so failed attempts still lengthen the next wait: starting at
        // 0, delays run 0, 1, 2 seconds.
        num.element++
        withTimeout(15000L) {
            collector.emitCloudEventList(helper, deviceId, day, currPlayBackMode)
        }
    }
}
