package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * Orders merged times by end time, latest first.
 */
val MergeTimeEndComparator : (MergeTime, MergeTime) -> Int = { a,b->b.endTime.handleToSecond().compareTo(a.endTime.handleToSecond())}
