/*
 * Emits the cloud record list for one device and day through RecordListFetcher, with no delay or
 * attempt count.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

class RecordListCollector(
    private val helper: PlayBackDataHelper,
    private val deviceId: String,
    private val day: String,
    private val currPlayBackMode: Int
) {
    suspend operator fun invoke(collector: FlowCollector<List<RecordBean>>) {
        // Cancels the fetch and throws if it runs past 15 seconds.
        withTimeout(15000L) {
            RecordListFetcher(helper, deviceId, day, currPlayBackMode, collector).invoke()
        }
    }
}
