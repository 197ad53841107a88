package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import call.state.readIntervalJson
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.RvsVideoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Screen-off time of a device with a screen (extra "deviceId"). The choices come from the
 * auto_turn_off_screen_interval asset, paired by index with R.array.auto_screen_time; a saved
 * value is returned with result 999 as "intent_screen_second".
 */
class AutoTurnOffScreenActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId")
        val data: List<AutoScreenData> = Gson().fromJson(readIntervalJson(), object : TypeToken<ArrayList<AutoScreenData>>() {}.type) ?: emptyList()
        val texts = resources.getStringArray(R.array.auto_screen_time)
        val labels = data.mapIndexed { i, d -> if (d.desc == "永不") getString(R.string.text_never) else texts.getOrElse(i) { d.desc.orEmpty() } }
        val current = RvsVideoManager(deviceId).screenTime
        settingPage().optionList(labels, data.indexOfFirst { it.seconds == current }) { i ->
            val second = data[i].seconds
            sendSetting({ setResult(999, Intent().putExtra("intent_screen_second", second)) }) {
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setScreenTime(second, it)
            }
        }
    }
}
