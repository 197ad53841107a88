/*
 * Shows one row for each NVR sub-device channel, with its name, a channel label and an on/off
 * alarm status, and passes a row tap to a registered callback. updateData replaces the rows and
 * stores the parent device id. bindItem joins that id with each channel id to form the key it
 * passes to hasAlarmEnabled. hasAlarmEnabled first reads a cached detection policy and parses its
 * prop JSON. Only when no cached policy exists does it fall back to the SDK policy instance and
 * scan its motion-type events.
 */
package nvr.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.policy.GetDetectAlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.bean.prop.MotionPropOld
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

class AlarmSettingDeviceAdapter : RecyclerView.Adapter<AlarmSettingDeviceAdapter.AlarmSettingDeviceHolder>() {

    private val items: MutableList<NvrSubDevInfoBean> = ArrayList()

    private var itemClickListener: ClickCallback<*>? = null

    /**
     * Parent device id, set only by updateData. While it is null, every alarm key begins with the
     * text "null".
     */
    private var deviceId : String?= null

    /**
     * Copies the given beans into the adapter's own list, so later adds or removes on the caller's
     * list are not shown until the next call. The id is set before the redraw so that every rebind
     * uses the new key.
     */
    fun updateData(deviceId: String?, list: List<NvrSubDevInfoBean>) {
        items.clear()
        items.addAll(list)
        this.deviceId = deviceId
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ClickCallback<*>) {
        this.itemClickListener = itemClickListener
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AlarmSettingDeviceHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.alarm_setting_device_item_layout, viewGroup, false)
        return AlarmSettingDeviceHolder(view)
    }

    override
    fun onBindViewHolder(holder: AlarmSettingDeviceHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: AlarmSettingDeviceHolder, position: Int) {
        val bean = items[position]
        // A null or empty name falls back to the generic device title followed by the channel id.
        // For example, an unnamed channel 3 shows that title with "3" appended.
        holder.nameText.text = if (TextUtils.isEmpty(bean.subDevName)) {
            HmBaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + bean.channelID
        } else {
            bean.subDevName
        }
        holder.channelText.text =
            HmBaseApplication.getInstance()
                .getString(R.string.summary_cell_channel) + bean.channelID
        // The status is recomputed on every bind, so rows pick up policy changes whenever they are
        // rebound. The key has the form "<deviceId>_<channelID>".
        holder.alarmSwitchText.text = if (hasAlarmEnabled(deviceId+"_"+bean.channelID)) {
            HmBaseApplication.getInstance()
                .getString(R.string.setting_switch_status_on)
        } else {
            HmBaseApplication.getInstance().getString(R.string.setting_switch_status_off)
        }
        // The listener is read when the tap happens, so one registered after binding still works.
        // With no listener, a tap does nothing.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onClick(bean)
            }
        }
    }

    /**
     * Returns the cached policy's motion/human flags when a cached policy exists. Otherwise it
     * returns true only if the SDK policy list holds an open motion event.
     */
    fun hasAlarmEnabled(deviceID: String): Boolean {
        val alarmPolicyInfo: List<AlarmPolicyBean>

        val policy = GetDetectAlarmPolicyBean.getAlarmPolicy(deviceID)
        if (policy != null) {
            var prop = JsonSerializer.deSerialize(
                policy.prop,
                MotionProp::class.java
            )
            // If the stored prop does not parse, it is retried with an opening brace put in front.
            if (prop == null) {
                prop = JsonSerializer.deSerialize(
                    "{" + policy.prop,
                    MotionProp::class.java
                )
            }
            // The last fallback parses the older MotionPropOld shape and converts it to
            // MotionProp.
            if (prop == null) {
                val oldProp = JsonSerializer.deSerialize(
                    policy.prop,
                    MotionPropOld::class.java
                )
                prop = MotionProp(oldProp)
            }
            // True when either the motion or the human entry exists and its status is true. A
            // missing entry counts as off.
            return prop.motion != null && prop.motion!!.status ||
                    prop.human != null && prop.human!!.status
        } else {
            // Reached only when no cached policy exists for this key.
            alarmPolicyInfo =
                ZJViewerSdk.getInstance().newPolicyInstance(deviceID).alarmPolicyInfo
        }
        for (policy in alarmPolicyInfo) {
            // Only motion-type policies are checked. Within them, any open event whose id is not
            // 100002 makes the result true.
            if (policy.getIoTType() == AIIoTTypeEnum.MOTION.intValue()) {
                val policyEventBeans: List<PolicyEventBean> = policy.policyEventList
                for (event in policyEventBeans) {
                    if (event.isOpenFlag && event.eventId != 100002) {
                        return true
                    }
                }
            }
        }
        // An empty policy list, or one with no matching open event, reads as off.
        return false
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    class AlarmSettingDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameText: AppCompatTextView = itemView.findViewById(R.id.sub_device_name)

        val channelText: AppCompatTextView = itemView.findViewById(R.id.channel_id_tv)

        val alarmSwitchText: AppCompatTextView = itemView.findViewById(R.id.alarm_switch_tv)
    }
}
