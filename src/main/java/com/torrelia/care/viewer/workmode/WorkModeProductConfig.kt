package com.torrelia.care.viewer.workmode

import java.io.Serializable

/**
 * What the product allows for work modes: the mode keys, the default mode, which extra settings
 * exist and their ranges and defaults. Built from the product ability by toProductConfig.
 */
data class WorkModeProductConfig(
    val modeKeys: List<String> = WorkModeDefaults.modeKeys,
    val defaultMode: String = WorkModeDefaults.modeKeys[2],
    val supportAovFrameRate: Boolean = false,
    val supportAovAutoSwitchPower: Boolean = false,
    val supportLongAutoSwitchPower: Boolean = false,
    val supportCustomModeConfig: Boolean = false,
    val aovAutoSwitchPowerMin: Int = 0,
    val aovAutoSwitchPowerMax: Int = 100,
    val aovAutoSwitchPowerDefault: Int = 30,
    val aovFrameRateMin: Int = 1,
    val aovFrameRateMax: Int = 5,
    val aovFrameRateDefault: Int = 1,
    val longAutoSwitchPowerMin: Int = 0,
    val longAutoSwitchPowerMax: Int = 100,
    val longAutoSwitchPowerDefault: Int = 20,
    val customModeConfigJson: String = WorkModeDefaults.getDefaultConfigJson()
) : Serializable {
    // The view model reads the same values under these names.
    val supportsCaptureFrameRate get() = supportAovFrameRate
    val supportsAovAutoSwitch get() = supportAovAutoSwitchPower
    val supportsLongPower get() = supportLongAutoSwitchPower
    val supportsCustomMode get() = supportCustomModeConfig
    val captureFrameRateMin get() = aovFrameRateMin
    val captureFrameRateMax get() = aovFrameRateMax
    val captureFrameRateDefault get() = aovFrameRateDefault
    val aovAutoSwitchMin get() = aovAutoSwitchPowerMin
    val aovAutoSwitchMax get() = aovAutoSwitchPowerMax
    val aovAutoSwitchDefault get() = aovAutoSwitchPowerDefault
    val longPowerMin get() = longAutoSwitchPowerMin
    val longPowerMax get() = longAutoSwitchPowerMax
    val longPowerDefault get() = longAutoSwitchPowerDefault
    val defaultCustomModeConfig get() = customModeConfigJson

    // The screen asks through these functions.
    fun supportedModes(): List<String> = modeKeys
    fun aovPowerMin(): Int = aovAutoSwitchPowerMin
    fun aovPowerMax(): Int = aovAutoSwitchPowerMax
    fun longPowerMin(): Int = longAutoSwitchPowerMin
    fun longPowerMax(): Int = longAutoSwitchPowerMax
    fun isAovFrameSupported(): Boolean = supportAovFrameRate
    fun isAovPowerSupported(): Boolean = supportAovAutoSwitchPower
    fun isLongPowerSupported(): Boolean = supportLongAutoSwitchPower
}
