/*
 * Calls onSuccess on the main dispatcher one second later; the job isn't returned, so only
 * cancelling the scope stops it.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.notifySaveAlarmSuccess(callback: IResultCallback) {
    launch {
        delay(1000)
        launch(Dispatchers.Main) { callback.onSuccess() }
    }
}
