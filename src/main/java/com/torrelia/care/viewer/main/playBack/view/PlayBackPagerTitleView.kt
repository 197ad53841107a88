/*
 * Draws one device title in the playback tab's indicator row. It shows the device name from the
 * SDK, or the device id when that name is empty. It turns black and bold when the navigator
 * selects it, and gray and regular when it is deselected. A tap passes the index and device given
 * at construction to the listener.
 */
package com.torrelia.care.viewer.main.playBack.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.playback.OnItemClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** One device title of the playback tab: its name, bold when selected; a tap reports the device. */
@SuppressLint("ViewConstructor")
class PlayBackPagerTitleView(
    context: Context,
    private val index: Int,
    private val device: Device,
    private val listener: OnItemClickListener,
) : AppCompatTextView(context), IPagerTitleView {
    init {
        gravity = Gravity.CENTER
        // 12dp converted to pixels; for example, a density of 2.0 gives 24 px on each side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        textSize = 15f
        val name = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo.deviceName
        text = if (TextUtils.isEmpty(name)) device.deviceId else name
        setOnClickListener { listener.onItemClick(index, device) }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(Color.BLACK)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(Color.GRAY)
        typeface = Typeface.DEFAULT
    }
}
