package com.evlevio.smarthome.viewer.ui.playback.data

/**
 * Orders time texts by ascending y.
 */
val DrawTimeTextYComparatorA : (DrawTimeText, DrawTimeText) -> Int = { a,b -> a.y.compareTo(b.y)}
