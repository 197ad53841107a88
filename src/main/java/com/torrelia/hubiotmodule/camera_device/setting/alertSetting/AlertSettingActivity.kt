/*
 * The two switches write their new states into the detect entity got for the device id, and
 * rightClick sends them. It shows a progress dialog and suspends until the continuation handed to
 * AlertSettingResumeOneCallback is resumed. Then it hides the dialog and reports the outcome.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.hubiotmodule.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Alarm settings of a doorbell (extra "deviceId"): motion and human detection switches edit the
 * device's detect entity; the top-right save sends them and shows the result.
 */
class AlertSettingActivity : BaseActivity() {
    var dialogUtil: DialogHelper? = null
    private lateinit var detectEntity: DeviceDetectEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entity is loaded before the switches are built, because their starting states are
        // read from it; a missing extra is passed on as null.
        detectEntity = DeviceDetectEntity.getInstance(intent.getStringExtra("deviceId"))
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(SwitchCompat(this).apply {
            setText(R.string.detection_alarm)
            isChecked = detectEntity.isMotionOpen
            setOnCheckedChangeListener { _, checked -> detectEntity.setMotionOpen(checked) }
        })
        content.addView(SwitchCompat(this).apply {
            setText(R.string.ai_name_human)
            isChecked = detectEntity.isHumanOpen
            setOnCheckedChangeListener { _, checked -> detectEntity.setHumanOpen(checked) }
        })
        setContentView(false, content)
        setRightText(R.string.save_btn)
    }

    override fun rightClick(view: View) {
        progressDialogs()
        lifecycleScope.launch {
            val saved = Ref.BooleanRef()
            // Success means the continuation was resumed with a value; resuming it with an
            // exception, or any other throw inside the block, makes isSuccess false.
            saved.element = runCatching {
                suspendCancellableCoroutine<Any?> { detectEntity.saveAlarmParam(AlertSettingResumeOneCallback(it)) }
            }.isSuccess
            // The dialog is dismissed on both outcomes before the result is shown.
            dismissDialog()
            showSaveResult(saved)
        }
    }
}
