/*
 * Suspends while the activity queries the cloud-opened flag for its deviceId.
 */
package com.torrelia.care.viewer.msg.v4

internal class CloudOpenedTask(private val activity: MessageDetailActivityV4) {
    suspend fun run(): Boolean = activity.queryCloudOpened(activity.deviceId)
}
