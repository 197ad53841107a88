/*
 * onCreate reads the device bean, shows its name and treats it as a gateway only when its type
 * equals the gateway type value. Only a gateway gets the firmware block shown and a firmware check
 * started, with this activity given to FirmwareCheckCallback. The firmware views are kept in
 * public fields that the callbacks holding this activity can reach. The delete button opens a
 * confirmation dialog whose RemoveConfirmListener gets both the dialog holder and this activity.
 */
package com.torrelia.care.viewer.gateway

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.DeviceManager
import kotlin.jvm.internal.Ref

/**
 * Settings of a gateway or of one of its sub-devices ("intent_device"): its name, the gateway's
 * firmware check, and removing the gateway from the account or the sub-device from the gateway.
 */
class GatewayAndIotSettingActivity : BaseActivity() {
    var device: GatewayDeviceBean? = null
    var firmwareUpdateLayout: View? = null
    var firmwareUpdateImg: View? = null
    var firmwareUpdateBtn: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.gateway_iot_setting_layout)
        device = intent.getSerializableExtra("intent_device") as GatewayDeviceBean?
        setTitleContent(R.string.setting_title)
        requireViewById<TextView>(R.id.device_name_tv).text = device?.deviceName
        firmwareUpdateLayout = findViewById<View>(R.id.firmware_update_layout)
        firmwareUpdateImg = findViewById<View>(R.id.firmware_update_img)
        firmwareUpdateBtn = findViewById<View>(R.id.firmware_update_btn)
        // A null device compares unequal, so it counts as a sub-device: the firmware block is
        // hidden and no check is made.
        val isGateway = device?.deviceType == DeviceTypeEnum.GATEWAY.intValue()
        firmwareUpdateLayout?.visibility = if (isGateway) View.VISIBLE else View.GONE
        if (isGateway) {
            DeviceManager.getInstance().checkFirmwareUpdate(device?.deviceId, FirmwareCheckCallback(this))
        }
        requireViewById<View>(R.id.delete_device_btn).setOnClickListener { confirmRemove() }
    }

    private fun confirmRemove() {
        // The holder gives RemoveConfirmListener the same DialogHelper that shows this
        // confirmation.
        val dialogRef = Ref.ObjectRef<DialogHelper>()
        dialogRef.element = DialogHelper.factory.getInstance()
        dialogRef.element.showUtilLayoutDialog(this, RemoveConfirmListener(dialogRef, this))
        // Title and content are set on the helper after the dialog is shown.
        dialogRef.element.setTitle(getString(R.string.alert_title))
        dialogRef.element.setContent(getString(R.string.delete_device_tips))
    }
}
