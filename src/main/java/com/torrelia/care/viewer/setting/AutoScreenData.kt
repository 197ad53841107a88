package com.torrelia.care.viewer.setting

/** One choice of the screen turn-off interval (asset auto_turn_off_screen_interval.json): seconds and its description. */
data class AutoScreenData(val seconds: Int, val desc: String?)
