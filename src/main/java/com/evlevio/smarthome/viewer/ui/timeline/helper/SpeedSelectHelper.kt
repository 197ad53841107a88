/*
 * Builds the list of playback speeds for a timeline, shows it in a vertical RecyclerView and
 * tracks which speed is selected. initRecyclerView must run first, because it creates the adapter
 * that setCurrentSpeed and onItemClick work on and registers this helper as that adapter's click
 * listener. Clicking a new speed moves the selection and passes the speed on to the listener set
 * through setOnSpeedClickListener. Clicking the already selected speed, or a call to
 * onFinishWindow, only asks that listener to close.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.ui.timeline.bean.SpeedSelectBean
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener

open class SpeedSelectHelper : OnItemClickLisener<SpeedSelectBean> {
    private var context: Context? = null
    private var adapter: SpeedSelectAdapter? = null
    private var onSpeedClickListener: OnItemClickLisener<SpeedSelectBean>? = null

    /**
     * The list always starts with 1, preselected, and ends with 100. In between, mode 1002 doubles
     * four times (1, 2, 4, 8, 16, 100), mode 1003 doubles three times (1, 2, 4, 8, 100), and any
     * other mode adds nothing (1, 100).
     */
    private fun getSpeedSelectList(timeLineMode: Int): MutableList<SpeedSelectBean> {
        val list: MutableList<SpeedSelectBean> = ArrayList()
        var speed = 1
        val speedBean = SpeedSelectBean(speed, true)
        list.add(speedBean)
        for (i in 1..4) {
            if (timeLineMode == 1002) {
                speed *= 2
                list.add(SpeedSelectBean(speed))
            } else if (timeLineMode == 1003) {
                if (i <= 3) {
                    speed *= 2
                    list.add(SpeedSelectBean(speed))
                }
            }
        }
        list.add(SpeedSelectBean(100))
        return list
    }


    fun isSupportJumpFramePlay(deviceId: String): Boolean {
        val zjDevice = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
        val deviceInfo = zjDevice.deviceInfo
        // This is true only when the device's reported SDK version is at least the hexadecimal
        // constant, and it creates a device instance on every call.
        return deviceInfo.sdkVersion >= 0x03060000
    }

    fun initRecyclerView(context: Context, recyclerView: RecyclerView, timeLineMode: Int, currentSpeed: Int) {
        this.context = context
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = SpeedSelectAdapter(context, getSpeedSelectList(timeLineMode))
        adapter?.setOnClickLisener(this)
        recyclerView.adapter = adapter
    }

    fun setCurrentSpeed(speed: Int) {
        if (adapter != null && adapter!!.speedList != null) {
            for (speedSelectBean in adapter!!.speedList!!) {
                // A speed that is absent from the list deselects every entry, while curBean keeps
                // its old value.
                speedSelectBean.isSelect = speedSelectBean.speed == speed
                if (speedSelectBean.isSelect) {
                    adapter?.curBean = speedSelectBean
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun setOnSpeedClickListener(onSpeedClickListener: OnItemClickLisener<SpeedSelectBean>) {
        this.onSpeedClickListener = onSpeedClickListener
    }

    override fun onItemClick(t: SpeedSelectBean, position: Int) {
        if (adapter?.curBean == t) {
            onSpeedClickListener?.onFinishWindow()
        } else if (adapter?.curBean != t) {
            val speed: Int = t.speed
            adapter?.curBean?.isSelect = false
            t.isSelect = true
            adapter?.curBean = t
            adapter?.notifyDataSetChanged()
            // The chosen speed is passed in the position argument, not the list index.
            onSpeedClickListener?.onItemClick(t, speed)
        }
    }

    override fun onFinishWindow() {
        onSpeedClickListener?.onFinishWindow()
    }

    companion object {
        private var instances: SpeedSelectHelper? = null

        fun getInstances(): SpeedSelectHelper? {
            // Each call returns a fresh helper, and nothing is stored.
            return SpeedSelectHelper()
        }
    }
}
