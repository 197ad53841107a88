/*
 * Shows gateway sub-devices as a RecyclerView list, one row per GatewayDeviceBean, with its name,
 * online state, a label and icon selector chosen by device type, and a status line. setDeviceList
 * replaces the rows and rebinds them all. onBindViewHolder takes the online flag from the bean and
 * a triggered flag from the shared-preferences store "GatewayIotStatus", then styles the row
 * through markTriggered or markNormal. A row tap goes to the listener given to
 * setItemClickListener, which receives that row's bean. The context passed in is used for strings
 * and colors and is dereferenced with !!, so it must be non-null whenever rows are bound.
 */
package gateway.iot.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.IoTStatusType
import com.hm.base.HmBaseApplication
import com.hm.base.R
import com.torrelia.framwork.bean.GatewayDeviceBean

import app.util2.CacheStore

import app.callbacks.CheckChangeListener

class GatewayHubIotAdapter(context: Context) : RecyclerView.Adapter<GatewayHubIotAdapter.GatewayHubIotViewHolder>() {
    /**
     * Read when a row is tapped rather than when it is bound, so a listener set after rows are
     * bound still receives taps.
     */
    private var itemClickListener: CheckChangeListener? = null
    var context: Context? = null
    /**
     * Owned by the adapter: setDeviceList copies entries into it, so later changes to the caller's
     * list do not show until that list is passed in again.
     */
    private var deviceList: MutableList<GatewayDeviceBean> = ArrayList()

    init {
        this.context = context
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GatewayHubIotViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            com.torrelia.care.viewer.R.layout.gateway_hubiot_list_item_layout,
            parent, false
        )
        return GatewayHubIotViewHolder(view)
    }

    override fun onBindViewHolder(hubIotViewHolder: GatewayHubIotViewHolder, position: Int) {
        val gatewayDeviceBean: GatewayDeviceBean = deviceList[position]
        // Each bind replaces the click handler, so a recycled row reports the bean it shows now,
        // not the one it showed before.
        hubIotViewHolder.itemView.setOnClickListener { v ->
            if (itemClickListener != null) {
                itemClickListener!!.onValueChanged(gatewayDeviceBean)
            }
        }
        hubIotViewHolder.name.text = gatewayDeviceBean.deviceName
        val deviceOnline = gatewayDeviceBean.deviceStatus
        // The checkbox is only a visual: its checked state mirrors deviceStatus, and its
        // background selector is set by type below.
        hubIotViewHolder.checkBox.isChecked = deviceOnline
        if (deviceOnline) {
            hubIotViewHolder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_bg)
        } else {
            hubIotViewHolder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_nomal_bg)
            // markNormal writes its own status text, so the offline label must be set after it or
            // it would be overwritten.
            markNormal(hubIotViewHolder)
            hubIotViewHolder.status.text = context!!.getString(R.string.offline_label)
        }

        var statusKey = false

        val cacheStore = CacheStore.getSharedPrefs(HmBaseApplication.getInstance(), "GatewayIotStatus")
        // The flag is stored under the device type followed by its id as one string, e.g. type 5
        // and id 42 give key "542"; a missing key reads as false, which is shown as the normal
        // state.
        statusKey = cacheStore.getBoolean("${gatewayDeviceBean.hubIotType}${gatewayDeviceBean.hubIotId}", false)
        // The type is compared with each AIIoTTypeEnum value in turn. A type that matches none of
        // them leaves the type text and checkbox background from the view's previous binding.
        val type = gatewayDeviceBean.hubIotType
        // Temperature/humidity rows ignore the stored flag. Status text shows the temperature label
        // only when the device is online and its runningStatus equals the ONLINE value.
        if (type == AIIoTTypeEnum.TEMP_HUMI.intValue()) {
            if (deviceOnline && gatewayDeviceBean.runningStatus == IoTStatusType.TEMP_HUMI_STATUS.ONLINE.intValue()) {
                hubIotViewHolder.status.text = "温度"
            } else if (deviceOnline) {
                hubIotViewHolder.status.text = ""
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.temperature_humidity)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_temperature_selector)
        } else if (type == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
            var switchStatus = ""
            if (deviceOnline) {
                if (statusKey) {
                    switchStatus = context!!.getString(R.string.switch_on_label)
                    markTriggered(hubIotViewHolder)
                } else {
                    switchStatus = context!!.getString(R.string.switch_off_label)
                    markNormal(hubIotViewHolder)
                }
                hubIotViewHolder.status.text = switchStatus
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.magnetic_door)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_doorsensor_selector)
        } else if (type == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
            if (deviceOnline) {
                if (statusKey) {
                    markTriggered(hubIotViewHolder)
                    hubIotViewHolder.status.text = context!!.getString(R.string.be_triggered)
                } else {
                    markNormal(hubIotViewHolder)
                }
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.setting_smoke_sensor_label)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_smoke_selector)
        } else if (type == AIIoTTypeEnum.WATER.intValue()) {
            if (deviceOnline) {
                if (statusKey) {
                    markTriggered(hubIotViewHolder)
                    hubIotViewHolder.status.text = context!!.getString(R.string.be_triggered)
                } else {
                    markNormal(hubIotViewHolder)
                }
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.water)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_flooding_selector)
        } else if (type == AIIoTTypeEnum.ERG.intValue()) {
            if (deviceOnline) {
                if (statusKey) {
                    markTriggered(hubIotViewHolder)
                    hubIotViewHolder.status.text = context!!.getString(R.string.be_triggered)
                } else {
                    markNormal(hubIotViewHolder)
                }
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.sos)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_sos_selector)
        } else if (type == AIIoTTypeEnum.PIR.intValue()) {
            if (deviceOnline) {
                if (statusKey) {
                    markTriggered(hubIotViewHolder)
                    hubIotViewHolder.status.text = context!!.getString(R.string.be_triggered)
                } else {
                    markNormal(hubIotViewHolder)
                }
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.body_infrared_sensor)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_infrared_selector)
        } else if (type == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
            if (deviceOnline) {
                if (statusKey) {
                    markTriggered(hubIotViewHolder)
                    hubIotViewHolder.status.text = context!!.getString(R.string.be_triggered)
                } else {
                    markNormal(hubIotViewHolder)
                }
            }
            hubIotViewHolder.type.text = context!!.getString(R.string.setting_gas_sensor_label)
            hubIotViewHolder.checkBox.setBackgroundResource(R.drawable.gateway_gas_selector)
        }
    }

    override fun getItemCount(): Int {
        // Same as deviceList.size; an empty list gives zero rows.
        return if (deviceList.isNotEmpty()) deviceList.size else 0
    }

    fun setDeviceList(gatewayIotList: List<GatewayDeviceBean>) {
        deviceList.clear()
        deviceList.addAll(gatewayIotList)
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: CheckChangeListener) {
        this.itemClickListener = itemClickListener
    }
    class GatewayHubIotViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.hub_iot_name)
        val checkBox = itemView.findViewById<CheckBox>(com.torrelia.care.viewer.R.id.hub_iot_type_img) //根据不同类型修改selector颜色
        val type = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.iot_type_name)
        /**
         * The alert marker: markTriggered shows it and markNormal hides it.
         */
        val icon = itemView.findViewById<ImageView>(com.torrelia.care.viewer.R.id.not_viewing_messages_img)
        val status = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.status_label)
    }

    /**
     * 触发警报的样式
     */
    fun markTriggered(holder: GatewayHubIotViewHolder) {
        // Sets only the color and the icon; callers write the status text themselves.
        holder.status.setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
        holder.icon.setVisibility(View.VISIBLE)
    }

    /**
     * 正常的样式
     */
    fun markNormal(holder: GatewayHubIotViewHolder) {
        // Text, color and icon are reset together, so a recycled row that was styled as triggered
        // does not keep red text or a visible icon.
        holder.status.text = context!!.getString(R.string.speed_playback_common_label)
        holder.status.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
        holder.icon.setVisibility(View.GONE)
    }

}
