package com.torrelia.care.viewer.lightmode

import com.torrelia.care.viewer.workmode.ProductCustomAbilityRoot

/** Maps a product's custom ability to its light mode config. */
object LightModeConfigMapper {
    fun toProductConfig(root: ProductCustomAbilityRoot): LightModeProductConfig = root.toProductConfig()
}
