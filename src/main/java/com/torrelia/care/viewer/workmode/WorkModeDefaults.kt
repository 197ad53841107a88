/*
 * Holds the built-in work-mode fallbacks: the five mode keys "0" to "4", mappings from numbers and
 * keys to titles and list indexes, and a default custom-mode JSON. Each unknown input resolves to
 * mode "1".
 */
package com.torrelia.care.viewer.workmode

import com.torrelia.care.viewer.R

object WorkModeDefaults {
    /**
     * Element 2 of this list is the default mode used by toProductConfig and WorkModeUiState.
     */
    val modeKeys = listOf("0", "1", "2", "3", "4")

    // Unknown values map to the low power mode
    fun toModeKey(value: Int): String {
        return when (value) {
            0 -> "0"
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            else -> "1"
        }
    }

    fun getModeTitleRes(mode: String): Int {
        when (mode) {
            "0" -> return R.string.work_mode_ultra_low_title
            "1" -> return R.string.work_mode_low_title
            "2" -> return R.string.work_mode_aov_title
            "3" -> return R.string.work_mode_long_title
            "4" -> return R.string.work_mode_custom_title
        }
        return R.string.work_mode_low_title
    }

    fun modeKeyToIndex(mode: String): Int {
        when (mode) {
            "0" -> return 0
            "1" -> return 1
            "2" -> return 2
            "3" -> return 3
            "4" -> return 4
        }
        return 1
    }

    /**
     * Describes a single plan with Week 127 covering seconds 0 to 86399, which is 00:00 to 23:59,
     * in ExecMode 1.
     */
    fun getDefaultConfigJson(): String {
        return "{\"DefaultExecMode\":\"0\",\"Plan\":[{\"OpenFlag\":\"1\",\"Week\":\"127\",\"StartTime\":0,\"EndTime\":86399,\"ExecMode\":1}]}";
    }
}
