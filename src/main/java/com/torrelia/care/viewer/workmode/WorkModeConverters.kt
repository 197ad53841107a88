/*
 * Converts between the product's capability description and work-mode UI state. toProductConfig
 * indexes the product properties by identifier and builds a WorkModeProductConfig of supported
 * modes, support flags, limits and defaults. toPropertyPayload turns a WorkModeUiState into a
 * payload, filling each optional field only when its productConfig flag is set. createModePayload
 * builds a payload carrying just a mode.
 */
package com.torrelia.care.viewer.workmode

internal fun ProductCustomAbilityRoot.toProductConfig(): WorkModeProductConfig {
    // associateBy keeps the last property for a repeated identifier, so a later duplicate replaces
    // an earlier one.
    val propertiesByIdentifier = properties.associateBy { it.identifier }
    val workModeProperty = propertiesByIdentifier["WorkMode"]
    val aovSwitchProperty = propertiesByIdentifier["AovAutoSwitchPower"]
    val aovFrameProperty = propertiesByIdentifier["AovCaptureFrameRate"]
    val longSwitchProperty =
        propertiesByIdentifier["LongPowerAutoSwitchPower"]
    val customModeProperty = propertiesByIdentifier["CustomModeConfig"]

    // Each enum value goes through toModeKey, so unknown values become "1" and repeats are kept.
    // An absent property or an empty enum falls back to all five built-in keys.
    val modeKeys = workModeProperty?.`enum`
        ?.map { WorkModeDefaults.toModeKey(it.value) }
        ?.takeIf { it.isNotEmpty() }
        ?: WorkModeDefaults.modeKeys
    // For example, "3" gives "3" and "7" gives "1" through toModeKey. A missing or non-numeric
    // default gives "2".
    val defaultMode = workModeProperty?.defaultValue
        ?.toIntOrNull()
        ?.let(WorkModeDefaults::toModeKey)
        ?: WorkModeDefaults.modeKeys[2]
    // Each support flag depends only on whether the property exists, not on any of its values.
    val supportAovFrameRate = aovFrameProperty != null
    val supportAovAutoSwitchPower = aovSwitchProperty != null
    val supportLongAutoSwitchPower = longSwitchProperty != null
    val supportCustomModeConfig = customModeProperty != null

    // Missing or non-positive limits from the product fall back to built-in defaults
    return WorkModeProductConfig(
        modeKeys = modeKeys,
        defaultMode = defaultMode,
        supportAovFrameRate = supportAovFrameRate,
        supportAovAutoSwitchPower = supportAovAutoSwitchPower,
        supportLongAutoSwitchPower = supportLongAutoSwitchPower,
        supportCustomModeConfig = supportCustomModeConfig,
        aovAutoSwitchPowerMin = aovSwitchProperty?.min ?: 0,
        aovAutoSwitchPowerMax = aovSwitchProperty?.max
            ?.takeIf { it > 0 }
            ?: 100,
        aovAutoSwitchPowerDefault = aovSwitchProperty?.defaultValue?.toIntOrNull()
            ?: 30,
        aovFrameRateMin = aovFrameProperty?.min
            ?.takeIf { it > 0 }
            ?: 1,
        aovFrameRateMax = aovFrameProperty?.max
            ?.takeIf { it > 0 }
            ?: 5,
        aovFrameRateDefault = aovFrameProperty?.defaultValue?.toIntOrNull()
            ?: 1,
        longAutoSwitchPowerMin = longSwitchProperty?.min ?: 0,
        longAutoSwitchPowerMax = longSwitchProperty?.max
            ?.takeIf { it > 0 }
            ?: 100,
        longAutoSwitchPowerDefault = longSwitchProperty?.defaultValue?.toIntOrNull()
            ?: 20,
        customModeConfigJson = customModeProperty?.defaultValue
            ?.takeIf { it.isNotBlank() }
            ?: WorkModeDefaults.getDefaultConfigJson()
    )
}

/**
 * A non-null workMode overrides currentMode. Each optional field is sent as a string only when the
 * product supports it, and is null otherwise.
 */
internal fun WorkModeUiState.toPropertyPayload(
    workMode: String? = null
): WorkModePropertyPayload {
    val config = productConfig
    return WorkModePropertyPayload(
        workMode = workMode ?: currentMode,
        aovAutoSwitchPower = if (config.supportAovAutoSwitchPower) {
            aovAutoSwitchPower.toString()
        } else {
            null
        },
        aovFrameRate = if (config.supportAovFrameRate) {
            // aovFrameSeconds is sent unchanged as the aovFrameRate value.
            aovFrameSeconds.toString()
        } else {
            null
        },
        longAutoSwitchPower = if (config.supportLongAutoSwitchPower) {
            longPowerAutoSwitchPower.toString()
        } else {
            null
        },
        customModeConfig = if (config.supportCustomModeConfig) {
            customModeConfig.toJson()
        } else {
            null
        }
    )
}

/**
 * Only workMode is given, so every other field keeps the payload's own default.
 */
internal fun createModePayload(mode: String) = WorkModePropertyPayload(workMode = mode)
