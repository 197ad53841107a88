/*
 * Holds a device's work-mode screen state as a data class of vals. Its defaults (mode "2", switch
 * powers 30 and 20, one frame second, and the default plan JSON) match the fallbacks in
 * toProductConfig.
 */
package com.torrelia.care.viewer.workmode

data class WorkModeUiState(
    val productConfig: WorkModeProductConfig = WorkModeProductConfig(),
    val isWorkModeSupported: Boolean = false,
    val deviceId: String = "",
    val currentMode: String = WorkModeDefaults.modeKeys[2],
    val aovAutoSwitchPower: Int = 30,
    val aovFrameSeconds: Int = 1,
    val longPowerAutoSwitchPower: Int = 20,
    val customModeConfig: CustomModeConfig = CustomModeConfig.fromJson(
        WorkModeDefaults.getDefaultConfigJson()
    )
)
