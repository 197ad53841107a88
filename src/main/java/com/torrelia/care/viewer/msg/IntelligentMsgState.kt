/*
 * Immutable holder for an optional current device and a date list; device and dateList simply
 * return those two values.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.bean.DateListItemBean

data class IntelligentMsgState(
    val currDevice: Device? = null,
    val dateItemList: List<DateListItemBean> = mutableListOf()
) {
    val device: Device? get() = currDevice
    val dateList: List<DateListItemBean> get() = dateItemList
}
