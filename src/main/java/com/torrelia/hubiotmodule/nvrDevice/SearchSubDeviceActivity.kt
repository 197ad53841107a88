/*
 * load runs on a coroutine tied to the activity and reads the NVR's sub-devices off the main
 * thread. It keeps only those on channel 0 in found and copies their names into the adapter, so
 * list positions index found. A tap takes the NVR's first unbound channel from the view model and
 * binds the tapped camera to it; success closes the page.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.device.NvrSubDeviceCache
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cameras the NVR ("deviceId") has found. Those not on a channel (channel 0) are listed; tapping
 * one binds it to the NVR's first free channel.
 */
class SearchSubDeviceActivity : BaseNvrDeviceActivity() {
    /**
     * Kept in the same order as the adapter's rows, so a clicked position picks its camera here.
     */
    private val found = ArrayList<NvrSubDevInfoBean>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.search_sub_device_layout)
        setTitleContent(R.string.add_gateway_device)
        val viewModel = ViewModelProvider(this).get(NvrSubDeviceListViewModel::class.java)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        val list = requireViewById<ListView>(R.id.sub_device_list)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val channel = viewModel.getUnboundChannelIds(deviceId_2).firstOrNull()?.toInt()
            if (channel == null) {
                showToast(R.string.warnning_request_failed)
                return@setOnItemClickListener
            }
            progressDialogs()
            viewModel.bindChannel(deviceId_2, channel, found[position], null, object : IResultCallback {
                override fun onSuccess() {
                    // Both callbacks hand their dialog and navigation work to the UI thread,
                    // whatever thread calls them.
                    runOnUiThread { dismissDialog(); finish() }
                }

                override fun onError(errorCode: Int) {
                    runOnUiThread { dismissDialog(); showToast(R.string.warnning_request_failed) }
                }
            })
        }
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            val subDevices = withContext(Dispatchers.IO) { NvrSubDeviceCache.loadSubDevices(deviceId_2, true) }
            found.clear()
            found.addAll(subDevices.filter { it.channelID == 0 })
            adapter.clear()
            // A camera with neither a name nor an original id still gets a row, with an empty
            // label, so positions stay aligned with found.
            adapter.addAll(found.map { it.subDevName ?: it.originSubDevId ?: "" })
        }
    }
}
