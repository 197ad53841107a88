package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.Device

/**
 * Defaults mean no device selected and an empty date list.
 */
data class IntelligentMsgState(
    val currDevice: Device? = null,
    val dateItemList: List<Date> = mutableListOf()
)
