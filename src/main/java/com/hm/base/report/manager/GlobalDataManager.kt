/*
 * Uploads analytics reports to an endpoint (mdUrl) that the server supplies, and caches failed
 * reports in ReportRetryCache so they can be retried later. fetchReportAddress must succeed before
 * any upload can work, because both uploadReports and retryCachedReportsOnStartup return early
 * while mdUrl is blank. Cached reports are retried once the address arrives, on an explicit retry
 * or resume, and every ten seconds while polling runs. The retryRunning flag lets only one retry
 * pass run at a time. uploadMutex makes uploads from saveReportData and the retry pass take turns.
 */
package com.hm.base.report.manager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import callback.ReportCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.AdAnalysisManager
import com.hm.base.HmBaseApplication
import com.hm.base.bean.DataBaseReq
import com.hm.base.bean.ReportAddressBody
import com.hm.base.bean.ReportAddressResp
import com.hm.base.bean.ReportDataReq
import com.hm.base.bean.ReportDataReqBody
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import io.reactivex.schedulers.Schedulers
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GlobalDataManager private constructor(private val application: Application) {


    private val reportStore = ReportRetryCache(application)
    private val polling = AtomicBoolean(false)
    private var pollingJob: Job? = null
    private var checkCallback: ReportCallback? = null
    private val reportAddress = ReportAddressResp()

    @Volatile
    private var mdUrl: String = ""
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the polling loop itself
     * runs on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 单例 API 服务
    private val apiService: ActivityStrategyApi by lazy {
        RetrofitClient.getInstance().createApi()
    }

    private val resultLiveData = MutableLiveData<String>()
    private val uploadMutex = Mutex()
    private val retryRunning = AtomicBoolean(false)

    companion object {
        @Volatile
        private var instance: GlobalDataManager? = null

        // The instance uses double-checked locking, and only the application from the first call
        // is used.
        fun getInstance(application: Application): GlobalDataManager {
            return instance ?: synchronized(this) {
                instance ?: GlobalDataManager(application).also { instance = it }
            }
        }
    }

    fun retryCachedReportsNow() {
        retryCachedReportsOnStartup()
    }

    fun fetchReportAddress(isLogin: Boolean) {
        scope.launch(Dispatchers.IO) {
            try {
                var userid = ""
                if (isLogin) {
                    userid = ZJViewerSdk.getInstance().userInstance.userId
                }
                val reportAddressBody =
                    ReportAddressBody(
                        ZJUtil.getCountryID(HmBaseApplication.getInstance()),
                        "ANDROID_ID_PLACEHOLDER",
                        "GUID_PLACEHOLDER",
                        userid, "2.9.45"
                    )
                val reportAddressApi = DataBaseReq("3820", reportAddressBody)
                val subscribe = apiService.requestReportAddress(reportAddressApi)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        reportAddress.region = (result?.data as ReportAddressResp?)?.region ?: ""
                        reportAddress.mdUrl = (result?.data as ReportAddressResp?)?.mdUrl ?: ""
                        reportAddress.token = (result?.data as ReportAddressResp?)?.token ?: ""
                        mdUrl = (result?.data as ReportAddressResp?)?.mdUrl ?: ""
                        Logger.trace(
                            "GlobalDataManager",
                            "success response:region=${reportAddress.region},mdUrl=${reportAddress.mdUrl}"
                        )
                        // Now that mdUrl is known, reports cached by earlier failures are flushed.
                        retryCachedReportsOnStartup()
                    }, { error ->
                        Logger.trace("GlobalDataManager", "error:$error")
                    })
            } catch (e: Exception) {
                // This catch only covers building and subscribing the request; network failures
                // reach the error lambda above, which only logs.
                resultLiveData.postValue("上传异常：${e.message}")
            }
        }
    }

    fun init(dataCheckCallback: ReportCallback, isLogin: Boolean) {
        GlobalDataManagerHolder.instance.fetchReportAddress(isLogin)
        AdAnalysisManager.reportBussEventWithParams(
            "app_launch", "0", null
        )
        checkCallback = dataCheckCallback
        // An immediate retry here usually returns early because the address fetch is still in
        // flight; the fetch callback retries again once it lands.
        if (isLogin) {
            retryCachedReportsNow()
            startPolling()
        }
    }

    private fun retryCachedReportsOnStartup() {
        if (mdUrl.isBlank()) {
            return
        }
        // If another pass is running, this call is dropped rather than queued.
        if (!retryRunning.compareAndSet(false, true)) {
            return
        }
        scope.launch(Dispatchers.IO) {
            val cached = reportStore.loadAllData()
            if (cached.isEmpty()) return@launch
            for (entry in cached) {
                // An entry whose reportData is null counts as a failed upload.
                val success = entry.reportData?.let { report -> uploadReports(listOf(report)) } ?: false
                if (success) {
                    reportStore.removeData(listOf(entry.key))
                } else {
                    // The retry count is raised, and the result is logged as whether the entry was
                    // discarded.
                    val exceeded = reportStore.incrementRetryCount(entry.key)
                    Logger.logError(
                        "GlobalDataManager",
                        "cached report upload failed, key:${entry.key}, retry:${entry.retryCount + 1}, discarded:$exceeded"
                    )
                }
            }
        }.invokeOnCompletion { retryRunning.set(false) }
    }
    //上报数据
    fun saveReportData(type: Int, reportData: String) {
          if (reportData.isBlank()) {
              return
          }
          scope.launch(Dispatchers.IO) {
              Logger.trace(
                  "GlobalDataManager",
                  "saveReportData type:$type,time:${System.currentTimeMillis() / 1000}，reportData:$reportData"
              )
              // A string that cannot be parsed is cached as-is, without an upload attempt.
              val parsed = reportStore.parseReportData(reportData)
              if (parsed == null) {
                  reportStore.saveData(reportData)
                  resultLiveData.postValue("上报失败，已缓存待下次启动重试")
                  return@launch
              }
              val success = uploadReports(listOf(parsed))
              if (success) {
                  resultLiveData.postValue("上报成功")
              } else {
                  // A failed upload keeps the raw string for the next retry pass.
                  reportStore.saveData(reportData)
                  resultLiveData.postValue("上报失败，已缓存待下次启动重试")
              }
          }
    }

     fun resumePolling() {
        retryCachedReportsNow()
        startPolling()
    }

    fun startPolling() {
        // Calling this while a loop is already active does nothing.
        if (pollingJob?.isActive == true) return
        polling.set(true)
        pollingJob = scope.launch {
            // Each tick starts a retry pass, which is skipped if mdUrl is blank or a previous pass
            // has not finished.
            while (polling.get()) {
                retryCachedReportsNow()
                delay(10000)
            }
        }
    }

    fun stopPolling() {
        polling.set(false)
        // Cancelling interrupts the ten-second delay, so the loop stops at once rather than after
        // its next check.
        pollingJob?.cancel()
        pollingJob = null
    }


    /**
     * Returns false without a network call when the list is empty or mdUrl is blank.
     */
    private suspend fun uploadReports(reportData: List<ReportDataReq>): Boolean {
        if (reportData.isEmpty()) return false
        if (mdUrl.isBlank()) {
            return false
        }
        return uploadMutex.withLock {
            try {
                val call = apiService.uploadReportData(
                    mdUrl,
                    DataBaseReq("3822", ReportDataReqBody(reportData))
                )
                val response = call.body()
                // Success needs both an HTTP success and a body code of "0": an HTTP 200 with code
                // "1" returns false, so the report is cached or its retry count rises.
                val success = call.isSuccessful && response?.code == "0"
                Logger.trace(
                    "GlobalDataManager",
                    "reportData response code:${response?.code},success:${success}"
                )
                success
            } catch (e: Exception) {
                Logger.logError("GlobalDataManager", "reportData error:${e.message}")
                // Exceptions are reported as a plain failure, and callers treat this the same as a
                // rejected upload.
                false
            }
        }
    }

}
