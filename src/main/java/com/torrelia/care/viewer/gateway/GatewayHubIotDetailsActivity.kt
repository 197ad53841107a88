package com.torrelia.care.viewer.gateway

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.torrelia.framwork.bean.GatewayDeviceBean

/**
 * Details of a gateway's sub-device: its name, type, id, state and battery. Opened with
 * "intent_device" holding the GatewayDeviceBean, or, from an alarm, holding the gateway's device
 * id with "iot_type", "iot_id" and "device_name".
 */
class GatewayHubIotDetailsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = intent.getSerializableExtra("intent_device") as? GatewayDeviceBean
        val lines = if (bean != null) {
            listOf(
                bean.deviceName.orEmpty(),
                "${bean.hubIotType} / ${bean.hubIotId}",
                if (bean.deviceStatus) "online" else "offline",
                "${bean.powerLevel}%",
            )
        } else {
            listOf(
                intent.getStringExtra("device_name").orEmpty(),
                "${intent.getIntExtra("iot_type", 0)} / ${intent.getLongExtra("iot_id", 0L)}",
                intent.getStringExtra("intent_device").orEmpty(),
            )
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        lines.forEach { line -> root.addView(TextView(this).apply { text = line }) }
        setContentView(root)
    }
}
