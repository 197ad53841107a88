/*
 * Holds the light mode screen state. By default it is unsupported, in mode "2", with a custom
 * config parsed from the default custom-mode JSON.
 */
package com.torrelia.care.viewer.lightmode

import com.torrelia.care.viewer.workmode.CustomModeConfig

data class LightModeUiState(
    val productConfig: LightModeProductConfig = LightModeProductConfig(),
    val isLightModeSupported: Boolean = false,
    val deviceId: String = "",
    val currentMode: String = "2",
    val customModeConfig: CustomModeConfig = CustomModeConfig.fromJson(
        LightModeConstants.getDefaultCustomModeJson()
    ),
    val refreshTime: Long = 0L
)
