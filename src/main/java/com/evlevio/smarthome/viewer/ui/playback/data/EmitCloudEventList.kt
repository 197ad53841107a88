package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the cloud events of the given day and emits them into this flow.
 */
suspend fun FlowCollector<List<EventBean>>.emitCloudEventList(helper : PlayBackDataHelper,deviceId : String,day : String,currPlayBackMode : Int) {
    // If this load throws, emit is never reached and the collector gets nothing for this day.
    val cloudEventData = helper.getCloudEventList(deviceId,day,currPlayBackMode)
    emit(cloudEventData)
}
