package com.torrelia.care.viewer.msg

/**
 * Message detail (version 2): the device's events of the day as a list; tapping an event makes it
 * the current one. Extras as for the choose list: "deviceId" and "day".
 */
open class MessageDetailActivityV2 : ChooseMessageActivity() {
    var currSelectedPosition = -1

    override fun onAdapterItemClick(position: Int) {
        val item = mEventAdapter.data.getOrNull(position) ?: return
        if (item.itemType != 1 || position == currSelectedPosition) return
        currSelectedPosition = position
        checkHeaderOfPosition(position)
    }
}
