/*
 * Deletes the selected events one map key at a time and reports one combined outcome to
 * chooseMsgDeleteFinish on the main dispatcher.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 删除所选消息
 */
internal suspend fun CoroutineScope.chooseMsgDelete(
    activity: ChooseMessageActivity,
    selectedMap: Map<String, List<EventBean>>,
    function: () -> Unit
) {
    // Stays true only if every key's deletion returns true; a thrown exception counts as a
    // failure, and an empty map reports success.
    var isSuccess = true
    for (deviceId in selectedMap.keys) {
        val list = selectedMap[deviceId] ?: continue
        val result: Boolean = try {
            deleteEvents(activity.deviceId, 0, deviceId, list)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!result) isSuccess = false
    }

    launch(Dispatchers.Main) {
        chooseMsgDeleteFinish(activity, isSuccess, function)
    }
}
