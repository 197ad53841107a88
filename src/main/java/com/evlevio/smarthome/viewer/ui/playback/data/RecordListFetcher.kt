/*
 * Fetches the cloud record list for one device, day and playback mode from the helper and emits it
 * as one value to the given collector.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import kotlinx.coroutines.flow.FlowCollector

class RecordListFetcher(
    private val helper: PlayBackDataHelper,
    private val deviceId: String,
    private val day: String,
    private val currPlayBackMode: Int,
    private val collector: FlowCollector<List<RecordBean>>
) {
    suspend operator fun invoke() {
        val recordList = helper.getCloudRecordList(deviceId, day, currPlayBackMode)
        collector.emit(recordList)
    }
}
