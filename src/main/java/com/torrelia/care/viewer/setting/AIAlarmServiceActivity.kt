/*
 * Lists a device's inner IoTs of one AI type as switches and sends each switch change to the
 * device. The SDK IoT instance and the filtered list are built once in onCreate and captured by
 * the inline adapter, and each toggle goes through sendSetting.
 */
package com.torrelia.care.viewer.setting

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiAlarmServiceBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * AI alarm service of a device (extras "deviceId", "serviceId", "ai_iot_type"): lists the device's
 * inner IoTs of that AI type, each with a switch for its open flag.
 */
class AIAlarmServiceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AiAlarmServiceBinding.inflate(layoutInflater)
        setContentView(true, binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.titleTv.setText(R.string.intelligent_alarm)
        val iot = ZJViewerSdk.getInstance().newIoTInstance(intent.getStringExtra("deviceId"))
        // Without an "ai_iot_type" extra the intelligent-alarm type is used.
        val type = AIIoTTypeEnum.valueOfInt(intent.getIntExtra("ai_iot_type", AIIoTTypeEnum.AIIOT_TYPE_INTELLIGENT_ALARM.intValue()))
        // A null inner IoT info or IoT list yields an empty list, so the page shows no rows.
        val items = iot.innerIoTInfo?.ioTList.orEmpty().filter { it.ioTType == type }
        binding.aiAlarmRv.layoutManager = LinearLayoutManager(this)
        binding.aiAlarmRv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(SwitchCompat(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val bean = items[position]
                (holder.itemView as SwitchCompat).apply {
                    setText(R.string.intelligent_alarm)
                    // The old listener is removed before isChecked is set, so binding or rebinding
                    // a recycled row does not send a setting for the bean it showed before.
                    setOnCheckedChangeListener(null)
                    isChecked = bean.isOpenFlag
                    // The bean's open flag changes only after the device accepts, so a later
                    // rebind shows the last confirmed state.
                    setOnCheckedChangeListener { _, on ->
                        sendSetting({ bean.setOpenFlag(on) }) { iot.setInIoTOpenFlag(type, bean.ioTId, on, it) }
                    }
                }
            }
        }
    }
}
