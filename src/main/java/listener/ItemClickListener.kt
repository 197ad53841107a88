package listener

import com.evlevio.smarthome.viewer.bean.config.HubIoTBean

/** Click on a sensor entry of a scene's sensor list. */
fun interface ItemClickListener {
    fun onItemClick(item: HubIoTBean)
}
