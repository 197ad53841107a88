/*
 * Keeps one shared, process-wide display state per device ID, backed by concurrent maps, together
 * with a set of device IDs that have a request in flight. A caller claims a device with
 * markLoading for a first fetch or markForceRefreshing for a refresh that keeps the current entry.
 * It then ends the request with completeSuccess, completeForceRefresh or
 * finishRequestWithoutResult, and each of these clears the in-flight mark. Readers call get at any
 * time and may see Loading while a first fetch runs.
 */
package com.torrelia.care.viewer.aisearch.common

import java.util.concurrent.ConcurrentHashMap

object AgentHomeDisplayCache {
    private val entries = ConcurrentHashMap<String, FactoryDisplayCacheState>()
    private val inFlightDeviceIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun get(deviceId: String): FactoryDisplayCacheState? = entries[deviceId]

    /**
     * Returns true only when no entry existed, so exactly one caller wins the first fetch; a blank
     * ID or any existing entry, including Loading, gives false.
     */
    fun markLoading(deviceId: String): Boolean {
        if (deviceId.isBlank()) return false

        val existingState = entries.putIfAbsent(
            deviceId,
            FactoryDisplayCacheState.Loading,
        )
        if (existingState != null) return false

        return inFlightDeviceIds.add(deviceId)
    }

    /**
     * Leaves the cached entry visible during the refresh and returns false if the device is
     * already in flight, so refreshes do not overlap.
     */
    fun markForceRefreshing(deviceId: String): Boolean {
        if (deviceId.isBlank()) return false
        return inFlightDeviceIds.add(deviceId)
    }

    fun completeSuccess(
        deviceId: String,
        agentId: String,
        displayKind: AgentDisplayKind,
        isOpened: Boolean,
    ) {
        if (deviceId.isBlank()) return
        inFlightDeviceIds.remove(deviceId)
        entries[deviceId] = cacheState(
            agentId = agentId,
            displayKind = displayKind,
            isOpened = isOpened,
        )
    }

    fun finishRequestWithoutResult(deviceId: String) {
        inFlightDeviceIds.remove(deviceId)
        // Drops the entry only if it is still Loading, so a real result stored meanwhile survives
        // a failed or empty request.
        entries.remove(deviceId, FactoryDisplayCacheState.Loading)
    }

    fun completeForceRefresh(
        deviceId: String,
        agentId: String,
        displayKind: AgentDisplayKind,
        isOpened: Boolean,
    ) {
        if (deviceId.isBlank()) return

        inFlightDeviceIds.remove(deviceId)
        val nextState = cacheState(
            agentId = agentId,
            displayKind = displayKind,
            isOpened = isOpened,
        )
        val currentState = entries[deviceId]
        if (currentState == nextState) return

        if (currentState != null) {
            entries.remove(deviceId, currentState)
        }
        entries[deviceId] = nextState
    }

    private fun cacheState(
        agentId: String,
        displayKind: AgentDisplayKind,
        isOpened: Boolean,
    ): FactoryDisplayCacheState {
        // Example: isOpened false gives Inactive whatever the kind; an opened DOOR_CARE gives
        // Resolved; any other opened kind gives Unavailable.
        return when {
            !isOpened -> FactoryDisplayCacheState.Inactive(agentId)

            displayKind == AgentDisplayKind.PET_CARE || displayKind == AgentDisplayKind.DOOR_CARE ->
                FactoryDisplayCacheState.Resolved(
                    displayKind = displayKind,
                    agentId = agentId,
                )

            else -> FactoryDisplayCacheState.Unavailable(agentId)
        }
    }
}
