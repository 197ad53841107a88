/*
 * Runs an action in a coroutine launched on the receiver scope, either once or again and again,
 * and returns the Job so callers can stop it.
 */
package com.torrelia.care.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 开启定时任务
 * @param repeatMillis 重复时间间隔
 * repeatMillis <= 0 代表只执行一次的任务
 * repeatMillis > 0 代表一直重复执行的任务
 */
fun CoroutineScope.startTimer(repeatMillis: Long, action: () -> Unit): Job {
    return launch {
        if (repeatMillis <= 0) {
            action.invoke()
        } else
            while (true)
                if (isActive) {
                    action.invoke()
                    // The first run happens at once, and cancelling the Job during delay ends the
                    // loop.
                    delay(repeatMillis)
                } else {
                    break
                }
    }
}
