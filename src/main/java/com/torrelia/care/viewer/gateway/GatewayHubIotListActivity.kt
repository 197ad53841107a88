/*
 * onCreate reads the gateway bean, titles the screen with its name and wires three actions: a row
 * tap, the add button and the title-bar button. Each action starts another screen and passes a
 * bean as "intent_device". The list is filled in onResume from GatewayIotManager, so it reloads
 * each time the screen comes back from the details, add or settings screens.
 */
package com.torrelia.care.viewer.gateway

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CheckChangeListener
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.GatewayIotManager
import gateway.iot.ui.GatewayHubIotAdapter

/**
 * The sub-devices of one gateway ("intent_device"). Tapping one opens its details, the add button
 * searches for new sensors, the title-bar button opens the gateway's settings.
 */
class GatewayHubIotListActivity : BaseActivity() {
    var device: GatewayDeviceBean? = null
    private lateinit var adapter: GatewayHubIotAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.gateway_hub_iot_list_layout)
        device = intent.getSerializableExtra("intent_device") as GatewayDeviceBean?
        setTitleContent(device?.deviceName ?: "")
        setRightImg(R.mipmap.setting_icon)
        adapter = GatewayHubIotAdapter(this)
        adapter.setItemClickListener(object : CheckChangeListener() {
            override fun onValueChanged(value: Any?) {
                // The adapter's value is cast to GatewayDeviceBean and passed on under
                // "intent_device", the key the details screen reads first.
                startActivity(Intent(this@GatewayHubIotListActivity, GatewayHubIotDetailsActivity::class.java)
                    .putExtra("intent_device", value as GatewayDeviceBean))
            }
        })
        val list = requireViewById<RecyclerView>(R.id.hub_iot_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        requireViewById<View>(R.id.add_hub_iot).setOnClickListener {
            startActivity(Intent(this, AddGatewayHubIotActivity::class.java).putExtra("intent_device", device))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Without a device id, the list keeps whatever it last showed.
        device?.deviceId?.let { adapter.setDeviceList(GatewayIotManager.instance.loadIoTBeans(it)) }
    }

    override fun rightClick(view: View) {
        startActivity(Intent(this, GatewayAndIotSettingActivity::class.java).putExtra("intent_device", device))
    }
}
