/*
 * Holds the light mode codes, the default custom-mode JSON, and the mappings between codes,
 * indexes and string resources. Any unrecognized input falls back to mode "2".
 */
package com.torrelia.care.viewer.lightmode

import com.torrelia.care.viewer.R

object LightModeConstants {
    val basicModes = listOf("0", "1", "2", "3")

    /**
     * Unlike basicModes, this includes "4", and the mapper falls back to it when a product lists
     * no modes.
     */
    val allModes = listOf("0", "1", "2", "4", "3")

    /**
     * One enabled plan that spans second 0 to 86399 of the day.
     */
    fun getDefaultCustomModeJson(): String = "{\"DefaultExecMode\":\"0\",\"Plan\":[{\"OpenFlag\":\"1\",\"Week\":\"127\",\"StartTime\":0,\"EndTime\":86399,\"ExecMode\":0}]}"

    fun getModeCodeFromIndex(index: Int): String = when (index) {
        0 -> "0"
        1 -> "1"
        2 -> "2"
        3 -> "3"
        4 -> "4"
        else -> "2"
    }

    fun getModeIndex(modeName: String): Int = when (modeName) {
        "0" -> 0
        "1" -> 1
        "2" -> 2
        "3" -> 3
        "4" -> 4
        else -> 2
    }

    fun getModeNameResId(mode: String): Int = when (mode) {
        "0" -> R.string.light_colorful_mode
        "1" -> R.string.light_infrared_mode
        "2" -> R.string.light_auto_mode
        "3" -> R.string.keep_close
        "4" -> R.string.light_mode_custom_title
        else -> R.string.light_auto_mode
    }
}
