/*
 * Wraps the daily-report endpoints of AiApiService, covering detail queries, history and
 * generation, in suspend functions that run on Dispatchers.IO and never throw except for coroutine
 * cancellation. Each network call builds a root request with PaasV3RequestManager, runs it through
 * executeV3, decodes respData and parses the JSON into a bean, which TorveDexReportMapper turns
 * into UI data. Failures come back as a Boolean flag with an empty or default value, or as null.
 * Generation is meant to run in order: requestGenerate returns a taskId, then pollDailyReport
 * queries today's report with that taskId until it gets a final status or its time runs out.
 */
package com.torrelia.care.viewer.aisearch.daily

import app.log.Logger
import com.hm.base.network.paas.PaasV3RequestManager
import com.hm.bean.BaseResponseModulesData
import com.torrelia.care.viewer.aisearch.common.AiApiService
import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexReportData
import com.torrelia.care.viewer.aisearch.common.TorveDexReportGenerateData
import com.torrelia.care.viewer.aisearch.common.TorveDexReportHistoryApiData
import com.torrelia.care.viewer.aisearch.common.TorveDexReportHistoryRequest
import com.torrelia.care.viewer.aisearch.common.TorveDexReportQueryData
import com.torrelia.care.viewer.aisearch.common.TorveDexReportRequest
import com.torrelia.framwork.network.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * AI 每日报告接口仓库（失败时返回类型默认值，不向上抛异常）。
 */
internal class TorveDexReportRepository {

    /**
     * Succeeds only when HTTP succeeds, a body exists and its business flag is success; otherwise
     * returns false with an empty list, so callers tell "failed" from "no history" by the Boolean
     * alone.
     */
    private fun parseHistoryResponse(
        response: Response<BaseResponseModulesData<String>>,
    ): Pair<Boolean, List<TorveDexHistoryBean>> {
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.isSuccess) {
            Logger.trace(TAG, "queryDailyReportHistory fail http=${response.code()} code=${body?.code}")
            return false to emptyList()
        }
        // A null respData decodes as an empty string; a null JSON result counts as failure, not as
        // an empty history.
        val decoded = PaasV3RequestManager.decodeResponse(body.respData.orEmpty())
        val dataBean = JsonSerializer.fromJson(decoded, TorveDexReportHistoryApiData::class.java)
            ?: run {
                Logger.trace(TAG, "queryDailyReportHistory empty data")
                return false to emptyList()
            }
        return true to dataBean.list.map { TorveDexReportMapper.toHistoryBean(it) }
    }

    /**
     * Same failure rules as parseHistoryResponse. The failure value is a default
     * TorveDexReportData, so callers must check the Boolean, not just the data.
     */
    private fun parseReportResponse(
        response: Response<BaseResponseModulesData<String>>,
        date: String,
    ): Pair<Boolean, TorveDexReportData> {
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.isSuccess) {
            Logger.trace(TAG, "queryDailyReport fail http=${response.code()} code=${body?.code}")
            return false to TorveDexReportData()
        }
        // A null JSON result gives false plus a default report.
        val decoded = PaasV3RequestManager.decodeResponse(body.respData.orEmpty())
        val bean = JsonSerializer.fromJson(decoded, TorveDexReportQueryData::class.java)
            ?: run {
                Logger.trace(TAG, "queryDailyReport empty data date=$date")
                return false to TorveDexReportData()
            }
        return true to TorveDexReportMapper.toReportData(bean)
    }

    /** 按日期加载日报详情。 */
    suspend fun loadReportDetail(deviceId: String, date: String, taskId: String): TorveDexReportData? =
        withContext(Dispatchers.IO) {
            // Blank input returns null without a request, the same as a failed or empty report.
            if (deviceId.isBlank() || date.isBlank()) return@withContext null
            val (success, reportData) = queryDailyReport(deviceId, date, taskId)
            // A report counts only if the query succeeded and hasReport is true.
            if (success && reportData.hasReport) reportData else null
        }

    /** 生成后轮询日报（首次等待 10s，之后每 5s；总超时 60s）。 */
    suspend fun pollDailyReport(
        deviceId: String,
        taskId: String,
        startTimeMs: Long,
    ): DailyGeneratePollResult = withContext(Dispatchers.IO) {
        // Blank ids return Unknown at once, before the first delay.
        if (deviceId.isBlank() || taskId.isBlank()) return@withContext DailyGeneratePollResult.Unknown
        // The date is fixed once at the start, so polls across midnight still ask for the start
        // day.
        val date = getTodayDate()
        Logger.trace(TAG, "pollDailyReport did=$deviceId taskId=$taskId")
        // This wait comes before the loop and ignores startTimeMs. If startTimeMs is already 60s
        // or more in the past when it ends, the loop never runs and the result is Unknown because
        // lastStatus stays "".
        delay(10_000L)
        var lastStatus = ""
        // The deadline is measured from the caller's startTimeMs, not from this call. With
        // startTimeMs equal to now, queries run at about 10, 15, 20 ... 55s, which makes ten
        // attempts.
        while (System.currentTimeMillis() - startTimeMs < 60_000L) {
            // Throws if the caller's scope was cancelled between polls.
            coroutineContext.ensureActive()
            // The success flag is ignored. A failed query yields a default report, whose
            // queryStatus falls to the else branch unless it is "1", "2" or "3".
            val (_, reportData) = queryDailyReport(deviceId, date, taskId)
            lastStatus = reportData.queryStatus
            // "1" keeps polling, "2" returns the report, and "3" ends with SummaryFailed even if
            // data is present.
            when (reportData.queryStatus) {
                "1" -> { /* continue polling */ }
                "2" -> {
                    Logger.trace(TAG, "pollDailyReport success did=$deviceId taskId=$taskId")
                    return@withContext DailyGeneratePollResult.Success(reportData)
                }
                "3" -> {
                    Logger.trace(TAG, "pollDailyReport summary failed did=$deviceId taskId=$taskId")
                    return@withContext DailyGeneratePollResult.SummaryFailed
                }
                else -> {
                    // For any other status, a report with content still counts as success.
                    if (reportData.hasReport) {
                        Logger.trace(TAG, "pollDailyReport success did=$deviceId taskId=$taskId")
                        return@withContext DailyGeneratePollResult.Success(reportData)
                    }
                }
            }
            // Checking again here avoids sleeping 5s past the deadline before the loop condition
            // would stop it.
            if (System.currentTimeMillis() - startTimeMs >= 60_000L) break
            delay(5_000L)
        }
        Logger.trace(
            TAG,
            "pollDailyReport timeout did=$deviceId taskId=$taskId lastStatus=$lastStatus",
        )
        // Only a last seen status of "1" maps to Pending; an empty, failed or other status maps to
        // Unknown.
        return@withContext when (lastStatus) {
            "1" -> DailyGeneratePollResult.Pending
            else -> DailyGeneratePollResult.Unknown
        }
    }

    /**
     * With no taskId the request is sent with an empty taskId, as queryTodayReport does.
     */
    suspend fun queryDailyReport(
        deviceId: String,
        date: String,
        taskId: String = "",
    ): Pair<Boolean, TorveDexReportData> = withContext(Dispatchers.IO) {
        if (deviceId.isBlank() || date.isBlank()) {
            return@withContext false to TorveDexReportData()
        }
        val body = TorveDexReportRequest(deviceId = deviceId, date = date, taskId = taskId)
        val request = PaasV3RequestManager.buildRootRequest(body)
        // runCatching also catches cancellation, so the handler below rethrows
        // CancellationException to keep structured concurrency working. Every other error becomes
        // false plus a default report.
        runCatching {
            // A null result from executeV3 exits withContext at once with a failure pair and skips
            // parsing.
            val response = PaasV3RequestManager.executeV3(
                AiApiService::class.java,
                request,
            ) { service, timestamp, req -> service.queryDailyReport(timestamp, req) }
                ?: return@withContext (false to TorveDexReportData()).also {
                    Logger.trace(TAG, "queryDailyReport no paas")
                }
            parseReportResponse(response, date)
        }.getOrElse { t ->
            if (t is CancellationException) throw t
            Logger.trace(TAG, "queryDailyReport error: ${t.message}")
            false to TorveDexReportData()
        }
    }

    /**
     * Same request, cancellation and failure rules as queryDailyReport, but it returns a list.
     */
    private suspend fun queryDailyReportHistory(deviceId: String): Pair<Boolean, List<TorveDexHistoryBean>> =
        withContext(Dispatchers.IO) {
            if (deviceId.isBlank()) {
                return@withContext false to emptyList()
            }
            val body = TorveDexReportHistoryRequest(deviceId = deviceId)
            val request = PaasV3RequestManager.buildRootRequest(body)
            runCatching {
                val response = PaasV3RequestManager.executeV3(
                    AiApiService::class.java,
                    request,
                ) { service, timestamp, req -> service.queryDailyReportHistory(timestamp, req) }
                    ?: return@withContext (false to emptyList<TorveDexHistoryBean>()).also {
                        Logger.trace(TAG, "queryDailyReportHistory no paas")
                    }
                parseHistoryResponse(response)
            }.getOrElse { t ->
                if (t is CancellationException) throw t
                Logger.trace(TAG, "queryDailyReportHistory error: ${t.message}")
                false to emptyList()
            }
        }

    /**
     * Exposes the success flag that loadHistory drops. The blank check here only stops the call
     * before it reaches the inner one.
     */
    suspend fun queryHistory(deviceId: String): DailyHistoryQueryResult =
        withContext(Dispatchers.IO) {
            if (deviceId.isBlank()) {
                return@withContext DailyHistoryQueryResult(false, emptyList())
            }
            val (success, historyList) = queryDailyReportHistory(deviceId)
            DailyHistoryQueryResult(success, historyList)
        }

    /** 加载历史日报列表。 */
    suspend fun loadHistory(deviceId: String): List<TorveDexHistoryBean> =
        withContext(Dispatchers.IO) { queryHistory(deviceId).historyList }

    /**
     * Unlike loadTodayReport, this keeps the success flag and returns the report even when
     * hasReport is false.
     */
    suspend fun queryTodayReport(deviceId: String): Pair<Boolean, TorveDexReportData> =
        queryDailyReport(deviceId, getTodayDate())

    /** 加载今日日报（Dispatchers.IO，供 ViewModel 协程调用）。 */
    suspend fun loadTodayReport(deviceId: String): TorveDexReportData? =
        withContext(Dispatchers.IO) {
            // The result is null for blank input, a failed query or a report without content.
            if (deviceId.isBlank()) return@withContext null
            val (success, reportData) = queryDailyReport(deviceId, getTodayDate())
            if (success && reportData.hasReport) reportData else null
        }

    /** 生成语义：请求日报数据。 */
    suspend fun requestGenerate(deviceId: String): String? = withContext(Dispatchers.IO) {
        // Returns the taskId to pass to pollDailyReport, or null on blank input or any failure.
        if (deviceId.isBlank()) return@withContext null
        Logger.trace(TAG, "requestGenerate did=$deviceId")
        val date = getTodayDate()
        submitGenerateDailyReport(deviceId, date)
    }

    /**
     * 提交生成任务，成功返回 taskId；失败返回 null。
     */
    private suspend fun submitGenerateDailyReport(deviceId: String, date: String): String? =
        withContext(Dispatchers.IO) {
            // The request carries no taskId, only the device and date.
            if (deviceId.isBlank() || date.isBlank()) return@withContext null
            val body = TorveDexReportRequest(deviceId = deviceId, date = date)
            val request = PaasV3RequestManager.buildRootRequest(body)
            runCatching {
                // Parsing is inlined here because the payload is a generate result, not a report.
                val response = PaasV3RequestManager.executeV3(
                    AiApiService::class.java,
                    request,
                ) { service, timestamp, req -> service.generateDailyReport(timestamp, req) }
                    ?: return@withContext null.also {
                        Logger.trace(TAG, "submitGenerateDailyReport no paas")
                    }
                val respBody = response.body()
                // The same three checks as the parse helpers. Any of them failing returns null.
                if (!response.isSuccessful || respBody == null || !respBody.isSuccess) {
                    Logger.trace(
                        TAG,
                        "submitGenerateDailyReport fail http=${response.code()} code=${respBody?.code}",
                    )
                    return@withContext null
                }
                val decoded = PaasV3RequestManager.decodeResponse(respBody.respData.orEmpty())
                val data = JsonSerializer.fromJson(decoded, TorveDexReportGenerateData::class.java)
                // A missing bean, a missing taskId and a blank taskId all collapse to null, so
                // callers never get an empty string.
                val taskId = data?.taskId.orEmpty()
                if (taskId.isBlank()) {
                    Logger.trace(TAG, "submitGenerateDailyReport empty taskId did=$deviceId")
                    null
                } else {
                    Logger.trace(TAG, "submitGenerateDailyReport success did=$deviceId taskId=$taskId")
                    taskId
                }
            }.getOrElse { t ->
                if (t is CancellationException) throw t
                Logger.trace(TAG, "submitGenerateDailyReport error: ${t.message}")
                null
            }
        }

    /**
     * A new formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe,
     * across IO threads. It uses the device's default time zone, and Locale.US keeps the digits
     * ASCII.
     */
    fun getTodayDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    companion object {
        private const val TAG = "TorveDexReportRepository"
    }
}
