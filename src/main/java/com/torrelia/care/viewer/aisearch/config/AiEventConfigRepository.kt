/*
 * Loads and changes a device's AI event configuration over a signed remote API: the customized
 * focus-event list, the only-AI-push flag, and a service status built from device activation plus
 * a locally stored package status. Each public suspend function runs on Dispatchers.IO and, except
 * loadServiceStatus, rejects blank ids or texts up front before building a root request with
 * PaasV3RequestManager and sending it through executeV3. The list query decodes the reply into an
 * AiEventConfigLoadResult and falls back to an empty, push-enabled default on a null response, a
 * thrown error or an unsuccessful reply. Every mutation funnels through executeEmptyMutation and
 * yields only a success flag, so addEvent reloads the list to return the created event.
 */
package com.torrelia.care.viewer.aisearch.config

import app.log.Logger
import com.hm.base.network.paas.PaasV3RequestManager
import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseResponseModulesData
import com.torrelia.care.viewer.aisearch.common.AiAddCustomizedEventRequest
import com.torrelia.care.viewer.aisearch.common.AiApiService
import com.torrelia.care.viewer.aisearch.common.AiCustomizedEventListData
import com.torrelia.care.viewer.aisearch.common.AiDeleteCustomizedEventRequest
import com.torrelia.care.viewer.aisearch.common.AiDeviceRepository
import com.torrelia.care.viewer.aisearch.common.AiEditCustomizedEventRequest
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean
import com.torrelia.care.viewer.aisearch.common.AiQueryCustomizedEventListRequest
import com.torrelia.care.viewer.aisearch.common.AiServiceStatusBean
import com.torrelia.care.viewer.aisearch.common.AiToggleCustomizedEventStatusRequest
import com.torrelia.care.viewer.aisearch.common.AiToggleOnlyAiPushStatusRequest
import com.torrelia.framwork.network.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Repository for AI 配置:
 * - focus event config
 * - service status (device activation + package status)
 * - smart push config
 */
class AiEventConfigRepository {

    /**
     * Used only by loadServiceStatus for the activation check.
     */
    private val deviceRepository = AiDeviceRepository()

    /**
     * No events and smart push enabled; returned for a blank device id and every failed list
     * query, so callers of loadEventConfig cannot tell a failure from an empty server list.
     */
    private fun createDefaultConfig(): AiEventConfigLoadResult {
        return AiEventConfigLoadResult(emptyList(), true)
    }

    suspend fun loadEventConfig(deviceId: String): AiEventConfigLoadResult = withContext(Dispatchers.IO) {
        if (deviceId.isBlank()) return@withContext createDefaultConfig()
        // The Boolean only picks between the parsed result and the default; a failed query already
        // carries the default, so both branches give the same fallback.
        val (listOk, list) = queryCustomizedEventList(deviceId)
        if (listOk) return@withContext list
        createDefaultConfig()
    }

    /**
     * Drops the smart-push flag; a blank id or failed load gives an empty list.
     */
    suspend fun loadFocusEvents(deviceId: String): List<IxteTixEventBean> = loadEventConfig(deviceId).events

    suspend fun loadServiceStatus(deviceId: String): AiServiceStatusBean = withContext(Dispatchers.IO) {
        val loginActive = deviceRepository.isDeviceActivated(deviceId)
        // With no stored status, the default package is assumed and treated as enabled.
        val local = AiConfigHelper.getPackageStatus(deviceId)
            ?: AlmightyAiPackageStatus(packageId = AiConfigHelper.getDefaultPackageId(), enabled = true)
        // A stored blank packageId also falls back to the default id.
        val packageId = local.packageId.ifBlank { AiConfigHelper.getDefaultPackageId() }
        // Active when the stored status is enabled or no package id exists at all; e.g. stored
        // (packageId "", enabled false) with a blank default gives packageActive true.
        val packageActive = local.enabled || packageId.isBlank()
        AiServiceStatusBean(
            deviceId = deviceId,
            loginActive = loginActive,
            packageId = packageId,
            packageActive = packageActive
        )
    }

    private suspend fun queryCustomizedEventList(
        deviceId: String
    ): Pair<Boolean, AiEventConfigLoadResult> = withContext(Dispatchers.IO) {
        // Built outside the try, so an error while building the request reaches the caller instead
        // of being logged.
        val requestData = PaasV3RequestManager.buildRootRequest(AiQueryCustomizedEventListRequest(deviceId))
        try {
            @Suppress("UNCHECKED_CAST")
            val response = PaasV3RequestManager.executeV3(
                AiApiService::class.java,
                requestData
            ) { apiService, signedHeaders, body -> apiService.queryCustomizedEventList(signedHeaders, body) }
            // A null response is logged and treated as a failed query.
            if (response == null) {
                Logger.trace("AiEventConfigRepository", "queryCustomizedEventList no paas")
                return@withContext false to createDefaultConfig()
            }
            parseCustomizedEventList(response)
        } catch (t: Throwable) {
            Logger.trace("AiEventConfigRepository", "queryCustomizedEventList error: ${t.message}")
            false to createDefaultConfig()
        }
    }

    private fun parseCustomizedEventList(response: Response<BaseResponseModulesData<String>>): Pair<Boolean, AiEventConfigLoadResult> {
        val body = response.body()
        // Three separate checks: HTTP status, a missing body, and the body's own success flag.
        if (!response.isSuccessful || body == null || !body.isSuccess()) {
            Logger.trace("AiEventConfigRepository", "queryCustomizedEventList fail http=${response.code()} code=${body?.code}")
            return false to createDefaultConfig()
        }
        // Missing response data is decoded as an empty string rather than null.
        val decodedData = PaasV3RequestManager.decodeResponse(body.getRespData().orEmpty())
        // An unparseable payload becomes empty list data, so it still counts as a successful load
        // with no events.
        val parsed = JsonSerializer.fromJson(decodedData, AiCustomizedEventListData::class.java) ?: AiCustomizedEventListData()
        val events = parsed.list.map { item ->
            AiConfigHelper.toFocusEventBean(item)
        }
        // The server's only-AI-push flag becomes the smartPushEnabled value of the result.
        val onlyAiPush = AiConfigHelper.parseFlag(parsed.onlyAiPushStatus)
        return true to AiEventConfigLoadResult(events = events, smartPushEnabled = onlyAiPush)
    }

    suspend fun addEvent(deviceId: String, name: String, description: String): IxteTixEventBean? = withContext(Dispatchers.IO) {
        // Blank input returns null, the same value a failed request gives.
        if (deviceId.isBlank() || name.isBlank() || description.isBlank()) return@withContext null
        val requestData = PaasV3RequestManager.buildRootRequest(
            AiAddCustomizedEventRequest(
                did = deviceId,
                eventName = name,
                eventDescription = description
            )
        )
        val success = executeEmptyMutation(requestData, "addEvent") { apiService, signedHeaders, body ->
            apiService.addCustomizedEvent(signedHeaders, body)
        }
        // Only a successful add triggers the list reload below.
        if (!success) return@withContext null
        // The add call returns no event, so reload and pick the matching entry
        val items = loadFocusEvents(deviceId)
        // Takes the last event whose name and description both match, else the last event of any
        // kind; e.g. two "Door" entries with equal descriptions return the later one. If the
        // reload fails, the list is empty and null comes back even though the add succeeded.
        items.lastOrNull { it.name == name && it.description == description } ?: items.lastOrNull()
    }

    suspend fun toggleEvent(deviceId: String, eventId: String, enabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        // Logged before validation, so calls with blank ids still show up in the trace.
        Logger.trace("AiEventConfigRepository", "toggleEvent did=$deviceId id=$eventId enabled=$enabled")
        if (deviceId.isBlank() || eventId.isBlank()) return@withContext false
        val requestData = PaasV3RequestManager.buildRootRequest(
            AiToggleCustomizedEventStatusRequest(
                did = deviceId,
                eventId = eventId,
                status = AiConfigHelper.toFlag(enabled)
            )
        )
        // The result is only whether the server accepted the change; no local state is updated.
        return@withContext executeEmptyMutation(requestData, "toggleEvent") { apiService, signedHeaders, body ->
            apiService.toggleCustomizedEventStatus(signedHeaders, body)
        }
    }

    suspend fun deleteEvent(deviceId: String, eventId: String): Boolean = withContext(Dispatchers.IO) {
        Logger.trace("AiEventConfigRepository", "deleteEvent did=$deviceId id=$eventId")
        if (deviceId.isBlank() || eventId.isBlank()) return@withContext false
        val requestData = PaasV3RequestManager.buildRootRequest(
            AiDeleteCustomizedEventRequest(
                did = deviceId,
                eventId = eventId
            )
        )
        // Same success-only result as toggleEvent.
        return@withContext executeEmptyMutation(requestData, "deleteEvent") { apiService, signedHeaders, body ->
            apiService.deleteCustomizedEvent(signedHeaders, body)
        }
    }

    suspend fun editEvent(
        deviceId: String,
        eventId: String,
        name: String,
        description: String
    ): Boolean = withContext(Dispatchers.IO) {
        Logger.trace("AiEventConfigRepository", "editEvent did=$deviceId id=$eventId name=$name")
        // Every field is required; a blank name or description is refused rather than sent.
        if (deviceId.isBlank() || eventId.isBlank() || name.isBlank() || description.isBlank()) return@withContext false
        val requestData = PaasV3RequestManager.buildRootRequest(
            AiEditCustomizedEventRequest(
                did = deviceId,
                eventId = eventId,
                eventName = name,
                eventDescription = description
            )
        )
        // Returns only the success flag; callers must reload the list to see the edited event.
        return@withContext executeEmptyMutation(requestData, "editEvent") { apiService, signedHeaders, body ->
            apiService.editCustomizedEvent(signedHeaders, body)
        }
    }

    suspend fun setSmartPush(deviceId: String, enabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        Logger.trace("AiEventConfigRepository", "setSmartPush did=$deviceId enabled=$enabled")
        // Only the device id is checked; the flag itself is always sendable.
        if (deviceId.isBlank()) return@withContext false
        val requestData = PaasV3RequestManager.buildRootRequest(
            AiToggleOnlyAiPushStatusRequest(
                did = deviceId,
                status = AiConfigHelper.toFlag(enabled)
            )
        )
        // Returns only the success flag from the shared mutation path.
        return@withContext executeEmptyMutation(requestData, "setSmartPush") { apiService, signedHeaders, body ->
            apiService.toggleOnlyAiPushStatus(signedHeaders, body)
        }
    }

    /**
     * Shared path for all mutations: returns false on a null response, any thrown error or an
     * unsuccessful reply, and ignores the reply's data; tag only labels the log lines.
     */
    private suspend fun executeEmptyMutation(
        requestData: BaseRequestModuleRootData,
        tag: String,
        call: suspend (AiApiService, String, BaseRequestModuleRootData) -> Response<BaseResponseModulesData<String>>
    ): Boolean {
        return try {
            val response = PaasV3RequestManager.executeV3(
                AiApiService::class.java,
                requestData,
                call
            )
            if (response == null) {
                Logger.trace("AiEventConfigRepository", "$tag no paas")
                return false
            }
            isSuccessResponse(response, tag)
        } catch (t: Throwable) {
            Logger.trace("AiEventConfigRepository", "$tag error: ${t.message}")
            false
        }
    }

    /**
     * The same three checks as parseCustomizedEventList, without decoding the response data.
     */
    private fun isSuccessResponse(response: Response<BaseResponseModulesData<String>>, tag: String): Boolean {
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.isSuccess()) {
            Logger.trace("AiEventConfigRepository", "$tag fail http=${response.code()} code=${body?.code}")
            return false
        }
        return true
    }
}
