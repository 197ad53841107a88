package com.torrelia.care.viewer.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.Device

/**
 * Message list of one device (or of one NVR channel) inside MessageActivity, from the events the
 * device keeps itself: the latest day of its event calendar is listed. MessageActivity hands on
 * the event codes: 1047 calendar loaded, 1049 list loaded, the others mean the events changed.
 */
class MessageFragment : Fragment() {
    private var deviceId = ""
    private var devices: List<Device> = emptyList()
    private var apMode = false
    private var selectedDevice: Device? = null
    private var adapter: MessageListAdapter? = null

    fun setSelectedDevice(device: Device) {
        selectedDevice = device
    }

    /** Devices reached directly over the device's own Wi-Fi. */
    fun setWelroVoList(list: List<Device>) {
        apMode = true
        devices = list
        deviceId = list.firstOrNull()?.deviceId.orEmpty()
    }

    fun setDeviceList(deviceId: String, list: List<Device>) {
        this.deviceId = deviceId
        devices = list
    }

    private fun currentDeviceId(): String = selectedDevice?.deviceId ?: deviceId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        val messageAdapter = MessageListAdapter(requireContext(), this)
        if (apMode) messageAdapter.setDeviceFilter(currentDeviceId())
        adapter = messageAdapter
        list.adapter = messageAdapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LocalEventManager.getInstance().queryEventCalendar(currentDeviceId())
    }

    fun onDeleteEvent(code: Int) {
        LocalEventManager.getInstance().queryEventCalendar(currentDeviceId())
    }

    fun onReloadEvents(code: Int) {
        val manager = LocalEventManager.getInstance()
        when (code) {
            1047 -> {
                val days = manager.calendarMap[currentDeviceId()] as? List<*>
                val latest = days?.filterIsInstance<String>()?.maxOrNull() ?: return
                manager.queryEventList(currentDeviceId(), 44444444, latest)
            }
            1049 -> adapter?.setData(ArrayList(manager.eventList))
            else -> manager.queryEventCalendar(currentDeviceId())
        }
    }

    fun onUpdateEvents(code: Int) {
        adapter?.notifyDataSetChanged()
    }
}
