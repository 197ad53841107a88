package com.torrelia.framwork.bean.prop

/** A tile of the light scene grid: a saved mode, or the "add" tile. */
data class LightControlItemData(
    val modeId: String,
    val name: String,
    val brightness: String,
    val colorTemperature: String,
    var isSelected: Boolean,
    val isAddBtn: Boolean
)
