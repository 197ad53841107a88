/*
 * Fetches one page of a device's cloud events for a day through the PaaS v3 request manager,
 * running on the IO dispatcher. Arguments are checked first. The request is then built, executed
 * and unwrapped in two layers: the outer HTTP/v3 envelope, then a decoded JSON payload that has
 * its own code. Raw events become EventBeans, sorted by descending createTime with cloudEid
 * breaking ties. The reported total decides whether more pages exist. Failures are returned as a
 * MessageQueryFailureReason instead of thrown, except coroutine cancellation.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.hm.base.network.paas.PaasV3RequestManager
import com.hm.bean.BaseRequestModuleRootData
import com.torrelia.framwork.network.JsonSerializer
import debug.DebugFaultInjector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger

internal class MessageQueryRepository {
    suspend fun queryEvents(
        deviceId: String,
        day: String,
        pageNo: Int,
        pageSize: Int = 20,
        eventIds: List<String> = emptyList()
    ): MessageQueryResult = withContext(Dispatchers.IO) {
        // pageNo is zero-based, so page 0 is valid; loadedCount below assumes pageNo full pages
        // came before it.
        if (deviceId.isBlank() || day.isBlank() || pageNo < 0) {
            return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.INVALID_ARGUMENT)
        }

        if (DebugFaultInjector.shouldFault("QueryListAndPicture")) {
            Logger.trace(
                TAG,
                "[DebugFault] QueryListAndPicture 模拟异常 did=$deviceId day=$day page=$pageNo"
            )
            return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.NETWORK)
        }

        // Clamps the page size to 1..300, so 0 becomes 1 and 500 becomes 300; hasMore is measured
        // against this clamped value.
        val safePageSize = pageSize.coerceIn(1, 300)
        val request = MessageQueryListRequest(
            deviceId = deviceId,
            endTime = "$day 23:59:59",
            page = pageNo.toString(),
            pageSize = safePageSize.toString(),
            eventIds = eventIds
        )
        val rootRequest: BaseRequestModuleRootData = PaasV3RequestManager.buildRootRequest(request)
        try {
            val response = PaasV3RequestManager.executeV3(MessageApi::class.java, rootRequest) { api: MessageApi, appId: String, body: BaseRequestModuleRootData ->
                api.queryListAndPicture(appId, body, "3.0")
            }

            if (response == null) {
                return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.NO_PAAS_TOKEN)
            }

            val responseBody = response.body()
            if (!response.isSuccessful || responseBody == null || !responseBody.isSuccess()) {
                Logger.trace(
                    TAG,
                    "queryEvents outer failure did=$deviceId page=$pageNo http=${response.code()} code=${responseBody?.code}"
                )
                return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.HTTP_OR_OUTER_V3)
            }

            // The outer body only carries encoded respData, which must be decoded before the inner
            // JSON can be parsed.
            val payloadText = PaasV3RequestManager.decodeResponse(responseBody.respData.orEmpty())
            val payload = JsonSerializer.fromJson(payloadText, MessageQueryPayload::class.java)
                ?: return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.PAYLOAD_PARSE)
            // A missing inner code counts as success; only a present code other than "0" fails.
            if (payload.code != null && payload.code != "0") {
                Logger.trace(
                    TAG,
                    "queryEvents inner failure did=$deviceId page=$pageNo code=${payload.code}"
                )
                return@withContext MessageQueryResult.Failure(MessageQueryFailureReason.INNER_V3)
            }

            val data = payload.data
            // Events and size come from the nested data object when it exists, otherwise from the
            // payload's top-level fields.
            val events = (data?.eventList ?: payload.eventList)
                .map { event -> event.toEventBean(deviceId) }
                .sortedWith(ByCloudEidComparator(ByCreateTimeComparator()))
            // A size that is not an integer gives a null total, and negative sizes clamp to 0.
            val totalCount = (data?.size ?: payload.size).toIntOrNull()?.coerceAtLeast(0)
            // Example: pageNo 2, page size 20 and 15 events give loadedCount 2*20+15 = 55.
            val loadedCount = pageNo * safePageSize + events.size

            // The reported total is only trusted when it covers what has already been loaded.
            val hasMore = when {
                // With loaded 55, a total of 55 means no more pages. A total of 30 is ignored, and
                // then only a full page of 20 events means more.
                totalCount != null && totalCount >= loadedCount -> loadedCount < totalCount
                else -> events.size == safePageSize
            }
            MessageQueryResult.Success(
                MessageQueryPage(
                    events = events,
                    totalCount = totalCount,
                    pageNo = pageNo,
                    pageSize = safePageSize,
                    hasMore = hasMore
                )
            )
        } catch (error: CancellationException) {
            // Rethrowing cancellation stops the caller's coroutine instead of letting the generic
            // catch turn it into a NETWORK failure.
            throw error
        } catch (error: Exception) {
            Logger.trace(
                TAG,
                "queryEvents network failure did=$deviceId page=$pageNo type=${error.javaClass.simpleName}"
            )
            MessageQueryResult.Failure(MessageQueryFailureReason.NETWORK)
        }
    }

    private fun MessageQueryEvent.toEventBean(deviceId: String): EventBean {
        // A missing or non-integer duration becomes 0, and negative values clamp to 0.
        val duration = ext?.duration?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        // A non-numeric eventId maps to -1, which is stored as both eventId and eventType.
        val type = eventId.toIntOrNull() ?: -1
        return EventBean().apply {
            cloudEid = eid
            createTime = time
            endTime = addSeconds(time, duration)
            eventId = type
            eventType = type
            this.deviceId = deviceId
            this.duration = duration
            title = ext?.title.orEmpty()
            content = ext?.content.orEmpty()
            customType = ext?.customType?.toIntOrNull() ?: 0
            // The qualified receiver reads the raw event's imageUrl, not the bean field being
            // assigned.
            imageUrl = this@toEventBean.imageUrl
        }
    }

    private fun addSeconds(time: String, duration: Int): String {
        if (time.isBlank() || duration <= 0) {
            return time
        }
        return runCatching {
            // A new formatter is created for each call because SimpleDateFormat is not thread-safe
            // and this runs on IO threads.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = format.parse(time) ?: return@runCatching time
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.SECOND, duration)
            format.format(calendar.time)
        }.getOrDefault(time)
    }

    private companion object {
        const val TAG = "MessageQueryRepository"
    }
}
