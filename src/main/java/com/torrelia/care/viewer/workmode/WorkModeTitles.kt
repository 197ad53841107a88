/*
 * Resolves localized mode titles from the application instance's string resources. getModeTitle
 * takes a numeric mode and getPlanModeTitle takes a plan's execMode, and both use the same
 * mapping. Unlike WorkModeDefaults, which maps unknown keys to the low-power title, any value
 * outside 0 to 3 here, including 4 and negatives, yields the custom title.
 */
package com.torrelia.care.viewer.workmode

import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R

internal fun getModeTitle(mode: Int): String {
    return when (mode) {
        0 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_ultra_low_title)
        1 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_low_title)
        2 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_aov_title)
        3 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_long_title)
        else -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_custom_title)
    }
}

/**
 * CustomModePlanFormatter.formatSchedule uses this title as the prefix of each schedule line.
 */
internal fun getPlanModeTitle(item: CustomModePlan): String {
    return when (item.execMode) {
        0 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_ultra_low_title)
        1 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_low_title)
        2 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_aov_title)
        3 -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_long_title)
        else -> HmBaseApplication.getInstance()
            .getString(R.string.work_mode_custom_title)
    }
}
