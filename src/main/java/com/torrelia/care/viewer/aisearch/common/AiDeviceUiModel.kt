package com.torrelia.care.viewer.aisearch.common

import com.evlevio.smarthome.viewer.bean.Device

/** A device in the AI device picker and whether its AI service is activated. */
data class AiDeviceUiModel(val device: Device, val activated: Boolean)
