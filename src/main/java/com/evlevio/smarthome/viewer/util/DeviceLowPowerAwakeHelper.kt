/*
 * These timer helpers run an action inside async, either once or repeatedly, and return the
 * Deferred so the caller can cancel it; the two-argument form starts without delay.
 */
package com.evlevio.smarthome.viewer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 启动定时器
fun CoroutineScope.startTimer(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    startTimer(0L, repeatMillis, action)

// 启动定时器（加上延迟启动时间）
fun CoroutineScope.startTimer(
    delayMillis: Long,
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> =
    async {
        delay(delayMillis)
        if (!isActive) return@async
        if (repeatMillis <= 0L) {
            action.invoke()
            return@async
        }
        // The loop ends only on cancellation, which the isActive check or a cancelled delay
        // detects.
        while (true) {
            if (!isActive) return@async
            action.invoke()
            delay(repeatMillis)
        }
    }
