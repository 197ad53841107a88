package app.playback

import com.evlevio.smarthome.viewer.bean.Device

/** Told which device title of the playback tab was tapped. */
fun interface OnItemClickListener {
    fun onItemClick(index: Int, device: Device)
}
