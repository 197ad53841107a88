package com.torrelia.care.viewer.setting

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

/** Small view builders shared by the plain setting pages: a vertical page, a pick-one list, a switch row. */
internal fun BaseActivity.settingPage(title: Int = 0): LinearLayout =
    LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }.also { setContentView(false, it); if (title != 0) setTitleContent(title) }

internal fun LinearLayout.optionList(labels: List<String>, checked: Int, onPick: (Int) -> Unit): RadioGroup {
    val group = RadioGroup(context)
    labels.forEachIndexed { i, label -> group.addView(RadioButton(context).apply { id = i + 1; text = label }) }
    if (checked >= 0) group.check(checked + 1)
    group.setOnCheckedChangeListener { _, id -> if (id > 0) onPick(id - 1) }
    addView(group)
    return group
}

internal fun LinearLayout.switchRow(label: CharSequence, on: Boolean, onChange: (Boolean) -> Unit): SwitchCompat =
    SwitchCompat(context).apply {
        text = label
        isChecked = on
        setOnCheckedChangeListener { _, c -> onChange(c) }
    }.also { addView(it) }

/** Sends a setting with a progress dialog; success runs [ok], failure shows the request-failed toast. */
internal fun BaseActivity.sendSetting(ok: () -> Unit, send: (IResultCallback) -> Unit) {
    progressDialogs()
    send(object : IResultCallback {
        override fun onSuccess() { dismissDialog(); ok() }
        override fun onError(errorCode: Int) { dismissDialog(); showFaildToast(R.string.warnning_request_failed) }
    })
}
