package com.torrelia.care.viewer.deviceList

import android.os.Bundle
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/** Help for an offline device ("deviceId", "device_type"): what to check to bring it back online. */
class DeviceOfflineHelp : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        val pad = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.setText(R.string.device_offline_help_content)
        setContentView(false, text)
        setTitleContent(R.string.device_offline_help)
    }
}
