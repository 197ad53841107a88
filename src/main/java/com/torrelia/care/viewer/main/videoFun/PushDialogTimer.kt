/*
 * Dismisses the incoming-call dialog by resetting the call state to StateNone 30 seconds after the
 * event's creation time.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.viewModelScope
import call.state.CallState
import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.DateUtils2

/**
 * 来电超时（30 秒）后自动取消来电弹窗
 */
fun VideoCallViewModel.startPushDialogTimer(eventBean: EventBean) {
    viewModelScope.launch {
        val endTime = DateUtils2.parseTimeMillis(eventBean.createTime) + 30_000L
        // Wait is counted from the event's creation, e.g. created 12 s ago leaves 18 000 ms, and a
        // passed deadline resets at once.
        val remaining = endTime - System.currentTimeMillis()
        if (remaining <= 0) {
            setCallState(CallState.StateNone)
        } else {
            delay(remaining)
            setCallState(CallState.StateNone)
        }
    }
}
