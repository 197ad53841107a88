/*
 * Lists event services in a RecyclerView, with one row per EventServiceTypeBean. onBindViewHolder
 * casts the item at the position, sets a click handler that passes the bean to
 * onItemClickListener, and maps its serviceId to an icon and label. EventViewHolder looks up its
 * views once, when it is created, and bind reads them through the iconView and typeView getters.
 */
package app.event2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.torrelia.hubiotmodule.R

/**
 * 事件适配器
 */
class EventServiceAdapter(private val eventList: List<*>) :
    RecyclerView.Adapter<EventServiceAdapter.EventViewHolder>() {
    /**
     * When this is null, tapping a row does nothing; when set, it receives the bound
     * EventServiceTypeBean.
     */
    var onItemClickListener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.intelligent_service_item_layout, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        //功能类型
        val serviceTypeBean: EventServiceTypeBean = eventList[position] as EventServiceTypeBean
        // The listener is read at click time, not at bind time, so a listener assigned after
        // binding still receives clicks.
        holder.itemView.setOnClickListener { v: View? ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onClick(serviceTypeBean)
            }
        }
        // Maps each service id to its icon and label. Ids not listed reach the else branch
        // and clear both.
        when (serviceTypeBean.serviceId) {
            300000 -> {
                // 定时抓拍
                holder.iconView.setImageResource(R.mipmap.event_service_ic_timcap)
                holder.typeView.setText(R.string.timing_capture_settings)
            }

            300001 -> {
                // 定时提醒
                holder.iconView.setImageResource(R.mipmap.event_service_ic_timing)
                holder.typeView.setText(R.string.periodic_reminder)
            }

            300002 -> {
                // 手势抓拍
                holder.iconView.setImageResource(R.mipmap.event_service_ic_gesture)
                holder.typeView.setText(R.string.gesture_capture)
            }

            // Shares its icon with the cloud storage ids 300010 and 300011 below, so only the
            // label tells these rows apart.
            300003 -> {
                holder.iconView.setImageResource(R.mipmap.event_service_ic_gesturecall)
                holder.typeView.setText(R.string.gesture_call)
            }

            300007 -> {
                //  AI相册
                holder.iconView.setImageResource(R.mipmap.event_service_ai_album)
                holder.typeView.setText(R.string.ai_album)
            }

            300008 -> {
                //  设备上线提醒
                holder.iconView.setImageResource(R.mipmap.event_service_online_alarm)
                holder.typeView.setText(R.string.device_offline_alarm_title)
            }

            300009 -> {
                //  智能联动告警
                holder.iconView.setImageResource(R.mipmap.ai_alarm_service_ic)
                holder.typeView.setText(R.string.intelligent_alarm)
            }

            // Both ids map to the same icon and label, so they render as identical rows.
            300010, 300011 -> {
                //  云存储
                holder.iconView.setImageResource(R.mipmap.event_service_ic_gesturecall)
                holder.typeView.setText(R.string.cloud_storage_name)
            }

            300012 -> {
                //  观鸟识别
                holder.iconView.setImageResource(R.mipmap.event_service_ic_bird)
                holder.typeView.setText(R.string.bird_recognition)
            }

            300013 -> {
                //  松鼠检测
                holder.iconView.setImageResource(R.mipmap.event_service_ic_squirrel)
                holder.typeView.setText(R.string.squirrel_detection)
            }

            300017 -> {
                //  车辆检测
                holder.iconView.setImageResource(R.mipmap.event_service_ic_car)
                holder.typeView.setText(R.string.vehicle_detection)
            }

            300018 -> {
                //  人脸检测
                holder.iconView.setImageResource(R.mipmap.event_service_ic_facedet)
                holder.typeView.setText(R.string.face_detection)
            }

            300019 -> {
                //  电动车识别
                holder.iconView.setImageResource(R.mipmap.event_service_ic_zonein)
                holder.typeView.setText(R.string.electric_vehicle_identification)
            }

            300020 -> {
                //  跌倒检测
                holder.iconView.setImageResource(R.mipmap.event_service_ic_falldown)
                holder.typeView.setText(R.string.fall_detection)
            }

            300022 -> {
                //  厨房烟雾检测（明火检测）
                holder.iconView.setImageResource(R.mipmap.event_service_ic_fire)
                holder.typeView.setText(R.string.kitchen_smoke_detected)
            }

            300023 -> {
                //  宝宝哭声（哭声检测）
                holder.iconView.setImageResource(R.mipmap.event_service_ic_cry)
                holder.typeView.setText(R.string.set_power_crying_detection)
            }

            300024 -> {
                //  宠物识别
                holder.iconView.setImageResource(R.mipmap.event_service_ic_pet)
                holder.typeView.setText(R.string.pet_identification)
            }

            300025 -> {
                //  包裹检测
                holder.iconView.setImageResource(R.mipmap.event_service_ic_package)
                holder.typeView.setText(R.string.parcel_detection)
            }

            300033 -> {
                //  人脸识别
                holder.iconView.setImageResource(R.mipmap.event_service_ic_facereco)
                holder.typeView.setText(R.string.faceset_identify)
            }

            300034 -> {
                //  区域入侵预警
                holder.iconView.setImageResource(R.mipmap.event_service_ic_zonein)
                holder.typeView.setText(R.string.area_intrusion_warning)
            }

            300035 -> {
                //  区域离开提醒
                holder.iconView.setImageResource(R.mipmap.event_service_ic_zoneout)
                holder.typeView.setText(R.string.zone_exit_prompt)
            }

            300036 -> {
                //  区域停留提醒
                holder.iconView.setImageResource(R.mipmap.event_service_ic_stay)
                holder.typeView.setText(R.string.stay_reminder)
            }

            300037 -> {
                //  声音检测
                holder.iconView.setImageResource(R.mipmap.event_service_sound_detection)
                holder.typeView.setText(R.string.voice_detection)
            }

            300043 -> {
                //  离开检测
                holder.iconView.setImageResource(R.mipmap.event_service_personnel_leave)
                holder.typeView.setText(R.string.departure_detection)
            }

            else -> {
                // Clearing both is needed because holders are reused. Without it, an unknown id
                // would keep the icon and text of the row bound before it.
                holder.iconView.setImageDrawable(null)
                holder.typeView.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }

    /**
     * Finds the three child views once, when the holder is created, so binding does no view
     * lookups.
     */
    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconIv: AppCompatImageView
        val typeTv: AppCompatTextView
        val switchStatusTv: AppCompatTextView


        init {
            switchStatusTv = itemView.findViewById(R.id.event_switch_status)
            iconIv = itemView.findViewById(R.id.event_icon_iv)
            typeTv = itemView.findViewById(R.id.event_type_tv)
        }

        /**
         * Returns the same view as iconIv; typeView likewise returns typeTv.
         */
        val iconView: AppCompatImageView
            get() {
                return iconIv
            }
        val typeView: AppCompatTextView
            get() {
                return typeTv
            }
    }
}
