/*
 * Launch coroutines in the receiver scope that run an action once after a delay, or repeat it
 * until the returned job is cancelled.
 */
package com.hm.base.utils.ex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.delay(millis: Long, action: () -> Unit): Job = launch {
    if (!isActive) return@launch
    delay(millis)
    // The action runs on the Main dispatcher, not on the scope's own dispatcher.
    launch(Dispatchers.Main) { action() }
}

fun CoroutineScope.startTimer(delayMillis: Long, repeatMillis: Long, action: () -> Unit): Job = launch {
    delay(delayMillis)
    if (!isActive) return@launch
    // A repeatMillis of zero or less runs the action only once.
    if (repeatMillis <= 0) action() else while (isActive) {
        action(); delay(repeatMillis)
    }
}
