package com.torrelia.care.viewer.dialog

/** Told the AOV capture interval, in seconds, picked in WorkModeFrameDialog. */
interface WorkModeFrameCallback {
    fun onWorkModeFrameSelected(second: Int)
}
