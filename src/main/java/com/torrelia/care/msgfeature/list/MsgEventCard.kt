/*
 * Wraps an EventBean with a key, time text, tag icon and video flag.
 */
package com.torrelia.care.msgfeature.list

import com.evlevio.smarthome.viewer.bean.config.EventBean

data class MsgEventCard(
    val key: String,
    val event: EventBean,
    val timeText: String,
    val tagIconRes: Int,
    val hasVideo: Boolean,
)
