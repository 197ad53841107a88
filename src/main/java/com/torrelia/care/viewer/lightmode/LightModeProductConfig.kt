package com.torrelia.care.viewer.lightmode

import java.io.Serializable

/** What the product allows for light modes: the mode codes, the default one and the default custom plan JSON. */
data class LightModeProductConfig(
    val basicModes: List<String> = LightModeConstants.allModes,
    val defaultLightMode: String = "2",
    val defaultCustomModeJson: String = LightModeConstants.getDefaultCustomModeJson()
) : Serializable {
    val supportedModes: List<String> get() = basicModes
    val defaultMode: String get() = defaultLightMode
    val defaultCustomModeConfig: String get() = defaultCustomModeJson
}
