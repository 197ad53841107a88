/*
 * On creation, reads the IoT type of the feeding service from the device's algorithm events and
 * the IoT id from that IoT's bean. It then parses the bean's buss JSON into plans and shows a copy
 * of them in the adapter. Adding or removing a plan builds a new list and passes it to save. save
 * gives sendSetting two blocks: one copies the list into plans and the adapter, and the other
 * sends the list to the device with the callback that sendSetting supplies.
 */
package com.torrelia.care.viewer.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.google.gson.Gson
import com.hm.bean.model.FeedScheduleData
import com.hm.bean.model.FeedTimeBussData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.sendSetting

/**
 * Feeding plans of a pet feeder (extra "deviceId"), kept as {"Schedule":[...]} in the buss of the
 * IoT behind the feeding service 300049. The title's right button adds a default plan, a long
 * press removes one; each change is sent to the device.
 */
class FeedCustomPeriodListActivity : BaseActivity() {
    private val adapter = FeedScheduleFormatter()
    private val plans = mutableListOf<FeedScheduleData>()
    private var ioTType = 0
    private var ioTId = 0L
    private var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FeedCustomPeriodListActivity) }
        setContentView(false, list)
        setRightImg(R.drawable.add_btn)
        list.adapter = adapter
        val sdk = ZJViewerSdk.getInstance()
        // Falls back to IoT type 0 when the device has no algorithm events, no service list or no
        // service with this id.
        ioTType = sdk.newDeviceInstance(deviceId).algorithmEvents?.serviceList?.firstOrNull { it.serviceId == 300049 }?.aiIotType ?: 0
        sdk.newIoTInstance(deviceId).getCustomInnerIoTBean(ioTType)?.let { bean ->
            ioTId = bean.ioTId
            // Buss that fails to parse or has no schedule leaves plans empty instead of throwing
            // out of onCreate.
            runCatching { Gson().fromJson(bean.buss, FeedTimeBussData::class.java) }.getOrNull()?.feedSchedule?.let { plans.addAll(it) }
        }
        // Gives the adapter a copy, so the shown rows change only through setList and not when
        // plans is changed in place.
        adapter.setList(plans.toList())
        // Removes the item from a copy of plans, so plans itself changes only in save's first
        // block. Positions outside plans are ignored, and returning true consumes the long press
        // either way.
        adapter.setOnItemLongClickListener { _, _, position ->
            if (position in plans.indices) save(plans.toMutableList().apply { removeAt(position) })
            true
        }
    }

    override fun rightClick(view: View) {
        // Appends one plan built from FeedScheduleData's default values to a new list and leaves
        // plans as it is until save's first block runs.
        save(plans + FeedScheduleData())
    }

    private fun save(newPlans: List<FeedScheduleData>) {
        // The first block replaces plans with newPlans and gives the adapter a fresh copy. The
        // second serialises newPlans as FeedTimeBussData under the ioTType and ioTId read in
        // onCreate.
        sendSetting({ plans.clear(); plans.addAll(newPlans); adapter.setList(plans.toList()) }) {
            ZJViewerSdk.getInstance().newIoTInstance(deviceId)
                .setCustomInIoTBuss(ioTType, ioTId, Gson().toJson(FeedTimeBussData(newPlans)), it)
        }
    }
}
