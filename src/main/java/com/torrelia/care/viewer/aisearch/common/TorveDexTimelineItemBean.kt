package com.torrelia.care.viewer.aisearch.common

/** One line of an event's timeline: time, description and icon kind ("more" for the gap marker). */
data class TorveDexTimelineItemBean(val time: String, val description: String, val iconType: String)
