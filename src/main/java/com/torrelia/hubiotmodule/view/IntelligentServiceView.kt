package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.hubiotmodule.R

/**
 * The AI services of a camera (its algorithm service list, by priority), one row each with the
 * service and whether it is on; a tap hands the row's service to the click listener.
 */
class IntelligentServiceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class ServiceItem(val serviceId: Int, val isOpen: Boolean, val aiIotType: Int)

    fun interface OnServiceClickListener {
        fun onServiceClick(item: ServiceItem)
    }

    private var listener: OnServiceClickListener? = null
    private var deviceId: String? = null

    init {
        orientation = VERTICAL
    }

    fun setClickItemListener(listener: OnServiceClickListener) {
        this.listener = listener
    }

    fun getServiceList(deviceId: String?): List<ServiceItem> {
        if (deviceId == null) return emptyList()
        val services = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents?.serviceList ?: return emptyList()
        return services.sortedBy { it.priorityIndex }.map { ServiceItem(it.serviceId, it.openFlag == 1, it.aiIotType) }
    }

    fun setServiceData(deviceId: String?, list: List<ServiceItem>, fragmentManager: FragmentManager, lifecycle: Lifecycle) {
        this.deviceId = deviceId
        render(list)
    }

    /** Re-reads the services after one was changed (eventId is the changed service). */
    fun refreshItem(eventId: Int) {
        render(getServiceList(deviceId))
    }

    private fun render(list: List<ServiceItem>) {
        removeAllViews()
        for (item in list) {
            val state = context.getString(if (item.isOpen) R.string.setting_switch_status_on else R.string.setting_switch_status_off)
            addView(TextView(context).apply {
                text = "${item.serviceId}  $state"
                setOnClickListener { listener?.onServiceClick(item) }
            })
        }
    }
}
