/*
 * The eventID extra only chooses the name shown; the switch always reads and writes the
 * device-status-alarm IoT bean of the device. A click passes sendSetting one block that updates
 * the bean and sets RESULT_OK, and another that sends the new flag.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityEventIotSettingBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel

/**
 * Settings of an IoT event service (extras "deviceId", "eventID", e.g. 300008 device status alarm):
 * the event's name and a switch for the device-status-alarm IoT's open flag; a save returns RESULT_OK.
 */
class EventIotSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEventIotSettingBinding.inflate(layoutInflater)
        setContentView(false, binding.root)
        val iot = ZJViewerSdk.getInstance().newIoTInstance(intent.getStringExtra("deviceId"))
        // A missing eventID becomes 0 and is passed to getEventNameResId as is.
        val eventId = intent.getIntExtra("eventID", 0)
        val nameRes = ViewModelProvider(this)[EventAlertViewModel::class.java].getEventNameResId(eventId)
        setTitleContent(nameRes)
        binding.eventTypeName.setText(nameRes)
        binding.timePeriodLayout.visibility = View.GONE
        val type = AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM
        val bean = iot.getInnerIoTBean(type)
        // A device without that bean shows the switch off.
        binding.eventTypeSwitch.isChecked = bean?.isOpenFlag == true
        binding.eventTypeSwitch.setOnClickListener {
            val on = binding.eventTypeSwitch.isChecked
            // Without a bean, the send uses IoT id 0 and the local update does nothing.
            sendSetting({ bean?.setOpenFlag(on); setResult(RESULT_OK) }) { iot.setInIoTOpenFlag(type, bean?.ioTId ?: 0L, on, it) }
        }
    }
}
