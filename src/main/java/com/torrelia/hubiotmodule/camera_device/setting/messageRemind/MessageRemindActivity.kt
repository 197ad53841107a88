package com.torrelia.hubiotmodule.camera_device.setting.messageRemind

import android.os.Bundle
import camera.motion.NoticeHelper
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.setting.settingPage
import com.torrelia.care.viewer.setting.switchRow

/**
 * Message push of a device (extras "deviceId", "groupId"): switches the alarm push of the motion
 * policy through NoticeHelper, keeping its push type, interval and notice time; a save returns RESULT_OK.
 */
class MessageRemindActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceId = intent.getStringExtra("deviceId").orEmpty()
        val helper = NoticeHelper.loadNoticeSettings(deviceId)
        settingPage().switchRow(getString(R.string.setting_switch_status_on), helper.isPushEnabled()) { on ->
            sendSetting({ setResult(RESULT_OK) }) {
                helper.updateAlarmPolicy(deviceId, PushTypeEnum.vauleOfInt(helper.getPushType()), on, helper.getAlarmInterval(),
                    helper.getNoticeTime() ?: return@sendSetting, it)
            }
        }
    }
}
