/*
 * Fetches one day's events for the selected device and keeps them in the shared map under the day
 * string held in the reference.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import m6.AppLog

/**
 * 先清空当天的缓存，再从云端拉取当天的事件列表并存入缓存；拉取失败时存入空列表。
 */
internal suspend fun loadCloudEvents(
    eventMap: MutableMap<String, List<EventBean>>,
    dayTime: Ref.ObjectRef<String>,
    day: String,
    selectDeviceId: String,
): List<EventBean> {
    eventMap[dayTime.element] = arrayListOf()
    val dayList = try {
        eventList(selectDeviceId, dayTime).first()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        arrayListOf()
    }
    eventMap[dayTime.element] = dayList
    AppLog.debug("xxxxxx", "getCloudEventList finish day = $day getCloudEventList = ${dayList.size}")
    return dayList
}
