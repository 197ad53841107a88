/*
 * Runs AI agent requests for one device and turns every outcome into a plain result or null/false.
 * Each public method first checks that the AgentContext is valid, is of kind AGENT_FACTORY and has
 * service id 400003, and checks its own inputs. It then switches to Dispatchers.IO and passes a
 * payload and an AiAgentService call to one of two shared helpers. Both helpers build a root
 * request, run it through PaasV3RequestManager, log failures and rethrow cancellation. Payload
 * results are decoded and deserialized, and some callers filter the result further.
 */
package com.torrelia.care.viewer.aisearch.common

import app.log.Logger
import com.hm.base.network.paas.PaasV3RequestManager
import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseResponseModulesData
import com.torrelia.framwork.network.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.CancellationException

class AiAgentRepository {

    /**
     * Returns true only when the response is non-null, HTTP-successful and has a body whose
     * isSuccess is true. The contents of respData are never read. A null response returns false
     * without logging.
     */
    private suspend fun executeEmptyMutation(
        payload: Any,
        apiCall: suspend (AiApiService, String, BaseRequestModuleRootData) -> Response<BaseResponseModulesData<String>>,
        operation: String
    ): Boolean {
        // Building the root request is not covered by the failure handling below.
        val rootRequest = PaasV3RequestManager.buildRootRequest<Any>(payload)
        return try {
            val response = PaasV3RequestManager.executeV3(AiApiService::class.java, rootRequest, apiCall)
            val body = response?.body()
            when {
                response == null -> false
                !response.isSuccessful || body == null || !body.isSuccess -> {
                    Logger.trace("AiAgentRepository", "$operation failed http=${response.code()} code=${body?.code}")
                    false
                }
                else -> true
            }
        } catch (e: Throwable) {
            // Rethrowing lets the caller's coroutine cancellation propagate instead of being
            // reported as a plain false failure.
            if (e is CancellationException) throw e
            Logger.trace("AiAgentRepository", "$operation failed type=${e.javaClass.simpleName}")
            false
        }
    }

    /**
     * Applies the same success checks as executeEmptyMutation, but logs at info level and includes
     * the exception message. On success it decodes respData, treating a missing value as an empty
     * string, and deserializes it into responseType. Every failure path returns null, so callers
     * cannot tell an HTTP error from a thrown error.
     */
    private suspend fun <T> executePayload(
        payload: Any,
        apiCall: suspend (AiApiService, String, BaseRequestModuleRootData) -> Response<BaseResponseModulesData<String>>,
        responseType: Class<T>,
        operation: String
    ): T? {
        // Building the root request is not covered by the failure handling below.
        val rootRequest = PaasV3RequestManager.buildRootRequest<Any>(payload)
        return try {
            val response = PaasV3RequestManager.executeV3(AiApiService::class.java, rootRequest, apiCall)
            val body = response?.body()
            when {
                response == null -> null
                !response.isSuccessful || body == null || !body.isSuccess -> {
                    Logger.info("AiAgentRepository", "$operation failed http=${response.code()} code=${body?.code}")
                    null
                }
                else -> JsonSerializer.fromJson(PaasV3RequestManager.decodeResponse(body.respData ?: ""), responseType)
            }
        } catch (e: Throwable) {
            // Cancellation must escape here for the same reason as in executeEmptyMutation, since
            // every other throwable is swallowed as null.
            if (e is CancellationException) throw e
            Logger.info("AiAgentRepository", "$operation failed type=${e.javaClass.simpleName} message=${e.message.orEmpty()}")
            null
        }
    }

    /**
     * All three conditions must hold. For example, a valid AGENT_FACTORY context whose serviceId
     * is 400004 is rejected, and every public method then returns false or null without calling
     * the network.
     */
    private fun isFactoryContext(context: AgentContext): Boolean {
        return context.isValid &&
            context.serviceKind == AgentServiceKind.AGENT_FACTORY &&
            context.serviceId == 400003
    }

    /**
     * Checks only the shape of four digits, two digits, two digits separated by hyphens. Month or
     * day values that do not exist still pass.
     */
    private fun isValidAgentDate(date: String): Boolean {
        return date.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))
    }

    suspend fun setNoticeConfig(
        context: AgentContext,
        pushEnabled: Boolean,
        eventIds: List<Int>
    ): Boolean = withContext(Dispatchers.IO) {
        if (!isFactoryContext(context)) return@withContext false
        // A single zero or negative id rejects the whole list before any request is made. An empty
        // list passes and is sent as is.
        if (eventIds.any { it <= 0 }) return@withContext false
        // The notice field is sent as the string "7" when push is enabled and "0" otherwise.
        // idList gets its own list built from eventIds by toList.
        executeEmptyMutation(
            payload = AgentNoticeConfigRequest(
                deviceId = context.deviceId,
                notice = if (pushEnabled) "7" else "0",
                idList = eventIds.toList()
            ),
            apiCall = { api, authorization, request -> api.setAgentNoticeConfig(authorization, request) },
            operation = "setNoticeConfig"
        )
    }

    suspend fun getConfig(context: AgentContext): AgentConfigInfo? = withContext(Dispatchers.IO) {
        if (!isFactoryContext(context)) return@withContext null
        executePayload(
            payload = AgentDeviceRequest(deviceId = context.deviceId),
            apiCall = { api, authorization, request -> api.getAgentConfigInfo(authorization, request) },
            responseType = AgentConfigInfo::class.java,
            operation = "getConfig"
        )
    }

    suspend fun searchImages(
        context: AgentContext,
        keyword: String,
        date: String?
    ): AgentSearchData? = withContext(Dispatchers.IO) {
        // A blank keyword returns null. Otherwise the keyword is trimmed before sending. A null
        // date is allowed and sent as null, but a non-null date must pass the shape check.
        if (!isFactoryContext(context) || keyword.isBlank()) return@withContext null
        if (date != null && !isValidAgentDate(date)) return@withContext null
        executePayload(
            payload = AgentSearchRequest(
                deviceId = context.deviceId,
                query = keyword.trim(),
                date = date
            ),
            apiCall = { api, authorization, request -> api.searchAgentImage(authorization, request) },
            responseType = AgentSearchData::class.java,
            operation = "searchImages"
        )
    }

    suspend fun generateSummary(
        context: AgentContext,
        date: String
    ): AgentSummaryTask? = withContext(Dispatchers.IO) {
        if (!isFactoryContext(context) || !isValidAgentDate(date)) return@withContext null
        // A decoded task with a blank taskId is turned into null, so callers only ever receive a
        // task they can use to query its history.
        executePayload(
            payload = AgentSummaryRequest(deviceId = context.deviceId, date = date),
            apiCall = { api, authorization, request -> api.generateSummaryManual(authorization, request) },
            responseType = AgentSummaryTask::class.java,
            operation = "generateSummary"
        )?.takeIf { it.taskId.isNotBlank() }
    }

    suspend fun querySummaryHistory(
        context: AgentContext,
        date: String,
        taskId: String? = null
    ): AgentSummaryHistoryData? = withContext(Dispatchers.IO) {
        if (!isFactoryContext(context) || !isValidAgentDate(date)) return@withContext null
        val data = executePayload(
            payload = AgentSummaryRequest(
                deviceId = context.deviceId,
                date = date,
                taskId = taskId?.takeIf { it.isNotBlank() }
            ),
            apiCall = { api, authorization, request -> api.querySummaryHistory(authorization, request) },
            responseType = AgentSummaryHistoryData::class.java,
            operation = "querySummaryHistory"
        ) ?: return@withContext null
        // A blank taskId is sent as null and the list is returned unfiltered. Otherwise the list
        // is filtered locally by exact match. For example, entries with task ids a, b, a and
        // taskId "a" leave two entries.
        if (taskId.isNullOrBlank()) data else data.copy(list = data.list.filter { it.taskId == taskId })
    }
}
