/*
 * Builds a LightModeProductConfig from a product's ability properties by looking up the LightMode
 * and LightAutoModel entries by identifier. It falls back to LightModeConstants defaults whenever
 * a node, value or list is missing, empty or unparseable.
 */
package com.torrelia.care.viewer.lightmode

import com.torrelia.care.viewer.workmode.ProductCustomAbilityRoot

fun ProductCustomAbilityRoot.toProductConfig(): LightModeProductConfig {
    // associateBy keeps the last property when identifiers repeat.
    val propertyMap = properties.associateBy { it.identifier }
    val lightModeNode = propertyMap["LightMode"]
    val customModeNode = propertyMap["LightAutoModel"]

    val basicModes = lightModeNode?.enum
        ?.map { LightModeConstants.getModeCodeFromIndex(it.value) }
        ?.takeIf { it.isNotEmpty() }
        ?: LightModeConstants.allModes

    val defaultLightMode = lightModeNode?.defaultValue
        ?.toIntOrNull()
        ?.let { LightModeConstants.getModeCodeFromIndex(it) }
        ?: "2"

    val customJson = customModeNode?.defaultValue
        ?.takeIf { it.isNotBlank() }
        ?: LightModeConstants.getDefaultCustomModeJson()

    return LightModeProductConfig(
        basicModes = basicModes,
        defaultLightMode = defaultLightMode,
        defaultCustomModeJson = customJson
    )
}
