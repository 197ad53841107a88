package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel

/** Clicks on the event blocks beside the timeline. */
interface OnEventItemClickListener {
    fun onEventListClick(list: MutableList<HourEventModel>, size: Int, position: Int)
    fun onSingleEventClick(bean: EventBean, position: Int)
}
