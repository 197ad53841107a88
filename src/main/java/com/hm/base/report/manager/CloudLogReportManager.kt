/*
 * Collects report records in a persistent queue and uploads them in batches to a cloud log
 * endpoint that needs a bearer token. Callers get the single shared instance and then call init,
 * which fetches the token and can start a loop that flushes the queue every ten seconds;
 * reportCloudLog also flushes early once the queue holds ten or more records. A flush takes the
 * queue sorted, uploads it in one request and deletes those keys only after the upload succeeds. A
 * failed upload keeps them queued for the next pass. The cached token is shared by all uploads,
 * cleared on a 401 reply and refetched on demand.
 */
package com.hm.base.report.manager

import android.annotation.SuppressLint
import android.app.Application
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.base.bean.DataBaseReq
import com.hm.base.bean.ReportAddressBody
import com.hm.base.bean.ReportCloudLogData
import com.hm.base.bean.ReportDataReq
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CloudLogReportManager private constructor(private val application: Application) {

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: CloudLogReportManager? = null

        /**
         * Double-checked locking means only the first Application passed is kept; the argument of
         * any later call is ignored.
         */
        fun getInstance(application: Application): CloudLogReportManager {
            return instance ?: synchronized(this) {
                instance ?: CloudLogReportManager(application).also { instance = it }
            }
        }
    }

    private val reportApi: ActivityStrategyApi by lazy {
        createReportApi()
    }

    private val cloudLogApi: ActivityStrategyApi by lazy {
        createCloudLogApi()
    }
    private val logQueue = CloudLogCache(application)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val pollingEnabled = AtomicBoolean(false)
    private val flushing = AtomicBoolean(false)
    private var pollingJob: Job? = null
    @Volatile
    private var cloudLogToken: String? = null
    @Volatile
    private var source: String = "app"

    private fun createReportApi(): ActivityStrategyApi {
        return RetrofitClient.getInstance().createApi()
    }

    private fun createCloudLogApi(): ActivityStrategyApi {
        return RetrofitClient.getInstance()
            .createDefaultApi()
    }

    /**
     * Case-insensitive, so "bearer abc" is returned unchanged while "abc" becomes "Bearer abc".
     */
    private fun addBearerPrefix(token: String): String {
        return if (token.startsWith("Bearer ", ignoreCase = true)) {
            token
        } else {
            "Bearer $token"
        }
    }

    /**
     * Asks the report API for a secret and returns null when the HTTP call fails, the body is
     * missing, its code is not "0" or the token is blank. If the SDK throws while reading the user
     * id, an empty string is sent instead.
     */
    private suspend fun fetchReportSecret(): String? {

        val userId = kotlin.runCatching {
            ZJViewerSdk.getInstance().userInstance.userId
        }.getOrDefault("")
        val countryId = ZJUtil.getCountryID(HmBaseApplication.getInstance())

        val dataBody = ReportAddressBody(
            cId = countryId,
            cloudUid = "YOUR_CLOUD_UID",
            cloudUser = "YOUR_CLOUD_USER",
            mobileCode = userId,
            appVersion = "2.9.45"
        )
        val req = DataBaseReq(apiId = "3820", body = dataBody)
        val resp = reportApi.reportAddress(req)
        val body = resp.body()
        if (!resp.isSuccessful || body == null || body.code != "0") {
            Logger.logError("CloudLogReportManager", "getLogReportAddress failed: ${body?.msg}")
            return null
        }

        val secret = body.data?.token
        if (secret.isNullOrBlank()) {
            Logger.logError("CloudLogReportManager", "report secret token is empty")
            return null
        }

        return secret
    }

    private suspend fun flushPendingLogs() {
        if (logQueue.countReports() == 0) {
            return
        }
        // A second caller skips the flush rather than waiting for the lock, so at most one upload
        // runs at a time. The early return at the empty check comes before the flag is set, so it
        // never leaves the flag stuck.
        if (!flushing.compareAndSet(false, true)) {
            return
        }
        mutex.withLock {
            try {
                val (keys, logs) = logQueue.loadSortedReports()
                if (logs.isEmpty()) {
                    // This returns from the whole function through the inline lock block, and the
                    // finally block still clears the flag.
                    return
                }
                val uploaded = uploadLogs(keys, logs, true)
                if (uploaded) {
                    // Only keys sent in this batch are removed, so records saved during the upload
                    // stay queued.
                    logQueue.removeReports(keys)
                }
            } finally {
                flushing.set(false)
            }
        }
    }

    /**
     * Returns true for an empty list. Otherwise it makes sure a token exists, refreshing it only
     * when none is cached, and then posts every log in one request.
     */
    private suspend fun uploadLogs(
        keys: List<String>,
        logs: List<ReportDataReq>,
        retryOnAuthFailure: Boolean
    ): Boolean {
        if (logs.isEmpty()) {
            return true
        }
        Logger.trace("CloudLogReportManager", "upload cloud logs: size=${logs.size},cloudLogToken:${cloudLogToken.isNullOrBlank()}")
        if (!refreshCloudLogToken(cloudLogToken.isNullOrBlank())) {
            return false
        }
        val token = cloudLogToken ?: return false
        return withContext(Dispatchers.IO) {
            try {
                val body = ReportCloudLogData(logs.toList(), source)
                val resp = cloudLogApi.uploadCloudLog(addBearerPrefix(token), body)
                val respBody = resp.body()
                if (resp.code() == 401 && retryOnAuthFailure) {
                    // Clearing the token makes the single retry fetch a new one. The retry passes
                    // false, so a second 401 ends as a plain failure with no loop.
                    cloudLogToken = null
                    return@withContext uploadLogs(keys, logs, retryOnAuthFailure = false)
                }
                if (!resp.isSuccessful || respBody == null || !respBody.isSuccess()) {
                    Logger.logError(
                        "CloudLogReportManager",
                        "upload cloud logs failed: ${respBody?.msg}, code=${respBody?.code}"
                    )
                    return@withContext false
                }
                Logger.trace("CloudLogReportManager", "upload cloud logs success, size=${logs.size}")
                true
            } catch (e: Exception) {
                Logger.error("CloudLogReportManager", "upload cloud logs error: ${e.message}")
                false
            }
        }
    }

    /**
     * With force false and a token cached, no request is made. The cached token is replaced only
     * when a non-blank one arrives, so a failed refresh leaves the old value in place.
     */
    private suspend fun refreshCloudLogToken(force: Boolean): Boolean {
        if (!force && !cloudLogToken.isNullOrBlank()) {
            return true
        }
        return withContext(Dispatchers.IO) {
            try {
                val resp = cloudLogApi.cloudLogConfig("clsloghub")
                val body = resp.body()
                if (!resp.isSuccessful || body == null || !body.isSuccess()) {
                    Logger.logError(
                        "CloudLogReportManager",
                        "getCloudReportLogConfig failed: ${body?.msg}, code=${body?.code}"
                    )
                    return@withContext false
                }
                val QueryToken = body.body?.token
                if (!QueryToken.isNullOrBlank()) {
                    cloudLogToken = QueryToken
                    Logger.trace("CloudLogReportManager", "cloud log token refreshed")
                    return@withContext true
                } else {
                    Logger.logError("CloudLogReportManager","getCloudReportLogConfig token is empty")
                    return@withContext false
                }
            } catch (e: Exception) {
                Logger.error("CloudLogReportManager", "refreshCloudLogToken error: ${e.message}")
                false
            }
        }
    }

    /**
     * Each call saves in its own coroutine, so the order of saves is not guaranteed. For example,
     * when the tenth pending record is saved, the count reaches ten and a flush starts.
     */
    fun reportCloudLog(reportData: ReportDataReq) {
        scope.launch {
            logQueue.saveReport(reportData)
            // 每次添加后检查一下队列大小
            if (logQueue.countReports() >= 10) {
                flushPendingLogs()
            }
        }
    }

    /**
     * The first flush runs at once and then every ten seconds until stopPolling clears the flag or
     * cancels the job.
     */
    fun startPolling() {
        if (pollingJob?.isActive == true) return

        pollingEnabled.set(true)
        pollingJob = scope.launch {
            while (pollingEnabled.get()) {
                flushPendingLogs()

                delay(10000L) // 10秒
            }
        }
    }

    fun stopPolling() {
        pollingEnabled.set(false)
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * The flag is set before the coroutine starts, so a stopPolling call made while the token
     * request is still running prevents polling from starting. The token refresh is forced first
     * so the first flush does not need to fetch one.
     */
    fun init(startPolling: Boolean) {
        if (startPolling) {
            pollingEnabled.set(true)
        }
        scope.launch {
            refreshCloudLogToken(true)
            if (startPolling && pollingEnabled.get()) {
                startPolling()
            }
        }
    }

}
