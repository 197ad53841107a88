package com.evlevio.smarthome.viewer.ui.timeline.bean

/** One playback speed of the speed list. */
data class SpeedSelectBean(val speed: Int, var isSelect: Boolean = false)
