/*
 * Scrolls a device RecyclerView to the entry matching the given id, posting the scroll to run
 * later on the view's queue. A smooth scroll goes through CenterLayoutManager's own method when
 * that is the attached manager.
 */
package com.torrelia.care.viewer.aisearch.common

import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.manager.CenterLayoutManager

object AiDeviceListHelper {

    fun scrollToSelectedDevice(
        recyclerView: RecyclerView,
        deviceList: List<Device>,
        selectedDeviceId: String,
        smooth: Boolean = true
    ) {
        if (selectedDeviceId.isBlank() || deviceList.isEmpty()) return

        val position = deviceList.indexOfFirst { it.deviceId == selectedDeviceId }
        if (position < 0) return

        // Scroll after layout so the layout manager is attached
        recyclerView.post {
            val layoutManager = recyclerView.layoutManager ?: return@post
            if (smooth && layoutManager is CenterLayoutManager) {
                // A fresh RecyclerView.State is built here because none is held by this helper.
                layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
            } else if (smooth) {
                recyclerView.smoothScrollToPosition(position)
            } else {
                // A non-smooth request jumps directly through whatever layout manager is attached.
                layoutManager.scrollToPosition(position)
            }
        }
    }
}
