/*
 * Resolves display names for light modes: an index maps to a mode code, the code maps to a string
 * resource, and the string is read through the application instance.
 */
package com.torrelia.care.viewer.lightmode

import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.workmode.CustomModePlan

fun getModeNameFromIndex(execMode: Int): String {
    return getLocalizedModeName(LightModeConstants.getModeCodeFromIndex(execMode))
}

fun getLocalizedModeName(modeName: String): String {
    return HmBaseApplication.getInstance().getString(
        LightModeConstants.getModeNameResId(
            modeName
        )
    )
}

fun getPlanModeName(item: CustomModePlan): String = getModeNameFromIndex(item.execMode)
