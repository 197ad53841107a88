/*
 * Builds the event-type menu from a device model configuration. Enabled settings produce event
 * items, which are parsed, filtered and deduplicated by id. appendMissingItems then fills in
 * further types mapped from service ids, working on the same mutable list. That step must come
 * after deduplication, because it skips any id the list already holds. Finally, the items are
 * sorted by toTypeIndex and placed behind a leading, pre-selected entry for all types.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R

object MessageListBuilder {
    /** 事件类型排序：100000 在前，100001 其次，其余在后 */
    private fun toTypeIndex(type: Int): Int = when (type) {
        100000 -> 0
        100001 -> 1
        else -> 2
    }

    /**
     * 从设备模型事件配置构建事件类型菜单列表。
     * 遍历开启的事件配置，按 eventId 去重后排序，并补充 serviceIds 对应的事件类型。
     */
    fun buildEventMenu(data: DeviceModelData): ArrayList<EventTypeMenu> {
        val resources = HmBaseApplication.getInstance().resources

        // Only an openFlag that is exactly "1" counts; any other value, including blank, disables
        // the setting.
        val openedSettings = data.modelsSetting.filter { it.openFlag == "1" }

        // When isCustomized is "0", a blank trimmed name falls back to eventTypeName, and then to
        // an empty string. For any other value, only the trimmed name is used. An aiIoTType that
        // is not a number becomes UNKNOWN.
        fun parseEventItem(e: DeviceModelEventIdBean, resolvedId: Int): EventTypeMenu {
            return EventTypeMenu(
                id = resolvedId,
                name = if (e.isCustomized == "0") {
                    e.name.trim().takeIf { it.isNotEmpty() } ?: (eventTypeName(resolvedId) ?: "")
                } else {
                    e.name.trim()
                },
                aiIoTType = e.aiIoTType.toIntOrNull() ?: AIIoTTypeEnum.UNKNOWN.intValue(),
            ).apply {
                fillMenuIcon(this)
            }
        }

        // Event ids that do not parse as Int are dropped. Blank names are removed before
        // distinctBy, which keeps the first remaining item for each id.
        val allItems = openedSettings
            .asSequence()
            .flatMap { it.prop?.eventIds.orEmpty().asSequence() }
            .filter { e -> e.openFlag == "1" }
            .mapNotNull { e ->
                e.eventId.toIntOrNull()?.let { eventId -> parseEventItem(e, eventId) }
            }
            .filter { it.name.isNotBlank() }
            .distinctBy { it.id }
            .toMutableList()

        appendMissingItems(openedSettings, allItems)

        // With no items, the result is empty and has no all-types entry.
        if (allItems.isEmpty()) return ArrayList()

        val allLabel = resources.getString(R.string.calendar_all_video_btn)
        // The all-types entry always comes first and is the only one marked isSelect here.
        return arrayListOf(EventTypeMenu(id = 44444444, name = allLabel, isSelect = true)).apply {
            addAll(allItems.sortedBy { toTypeIndex(it.id) })
        }
    }

    /** 按 serviceIds 映射出的事件类型补充缺失的事件 */
    private fun appendMissingItems(settings: List<DeviceModelSettingBean>, items: MutableList<EventTypeMenu>) {
        // add returns false for an id already present, which is how duplicates are skipped below.
        val existingIds = items.mapTo(LinkedHashSet()) { it.id }

        settings
            .asSequence()
            .flatMap { setting -> setting.prop?.serviceIds.orEmpty().asSequence() }
            .filter { it.openFlag == "1" }
            .mapNotNull { it.serviceId.toIntOrNull() }
            .distinct()
            .forEach { serviceId ->
                val eventId = serviceEventIdMap[serviceId] ?: return@forEach
                // The id is recorded before its name is checked. If the name turns out missing or
                // blank, the id still counts as seen, so later service ids that map to the same
                // event id are also skipped.
                if (!existingIds.add(eventId)) return@forEach
                val name = eventTypeName(eventId) ?: return@forEach
                if (name.isBlank()) return@forEach

                items += EventTypeMenu(id = eventId, name = name).apply { fillMenuIcon(this) }
            }
    }
}
