/*
 * Suspends while the activity fetches the unlock strategy for its deviceId, and a null result is
 * passed through.
 */
package com.torrelia.care.viewer.msg.v4

import com.torrelia.care.viewer.main.playBack.EventUnlockStrategy

internal class UnlockConfigTask(private val activity: MessageDetailActivityV4) {
    suspend fun run(): EventUnlockStrategy? = activity.queryUnlockConfig(activity.deviceId)
}
