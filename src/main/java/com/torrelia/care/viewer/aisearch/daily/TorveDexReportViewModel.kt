/*
 * Drives a daily report screen: it picks a device, works out which agent kinds that device offers,
 * loads today's report and history for the chosen agent, and can ask the server to generate a new
 * report and then poll for it. Every result goes into one immutable TorveDexReportUiState held in
 * a MutableStateFlow and exposed read-only as uiState. All changes go through copy inside update.
 * Device, agent and history loads run through launchReportLoading, which cancels the previous load
 * so only the newest selection writes state. Generation runs in its own generateJob and cancels
 * any pending load first. While the status is GENERATING, device, agent and history selection are
 * refused with a toast.
 */
package com.torrelia.care.viewer.aisearch.daily

import androidx.lifecycle.viewModelScope
import app.log.Logger
import com.evlevio.smarthome.viewer.bean.Device
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AgentServiceKind
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver
import com.torrelia.care.viewer.aisearch.common.AiAgentRepository
import com.torrelia.care.viewer.aisearch.common.AiAnalytics
import com.torrelia.care.viewer.aisearch.common.AiApiValues
import com.torrelia.care.viewer.aisearch.common.TorveDexHistoryBean
import com.torrelia.care.viewer.aisearch.common.TorveDexReportData
import com.torrelia.care.viewer.aisearch.common.AiDeviceRepository
import com.torrelia.care.viewer.aisearch.common.isSubscribed
import com.torrelia.framwork.baseflow.LoadingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TorveDexReportViewModel : LoadingViewModel() {
    companion object {
        /**
         * Formats the current time with a pattern chosen from the default locale's language, and
         * formats with that same locale.
         */
        fun formatToday(): String {
            return SimpleDateFormat(dateFormatForCurrentLocale(), Locale.getDefault()).format(Date())
        }

        private fun dateFormatForCurrentLocale(): String {
            // Only the language code is checked, so all regional variants of a language share one
            // pattern. Every language not listed gets the month-name pattern.
            return when (Locale.getDefault().language) {
                "zh" -> "yyyy年M月d日"
                "ja" -> "yyyy年M月d日"
                "ko" -> "yyyy년 M월 d일"
                else -> "MMM d, yyyy"
            }
        }
    }

    private val dailyRepository = TorveDexReportRepository()
    private val agentRepository = AiAgentRepository()
    private val deviceRepository = AiDeviceRepository()

    private val _state = MutableStateFlow(TorveDexReportUiState())
    val uiState: StateFlow<TorveDexReportUiState> = _state.asStateFlow()

    /**
     * Replaced on every launchReportLoading call. Only one load is alive at a time.
     */
    private var loadingJob: Job? = null
    /**
     * Set only by generateReport and cleared in that coroutine's finally block.
     */
    private var generateJob: Job? = null

    /**
     * The agent kind from initialContext is only a wish. If the device doesn't offer it,
     * loadSelectedDevice falls back to the device's first available agent. With no context,
     * ALMIGHTY is the wish.
     */
    fun loadDevices(selectDeviceId: String, initialContext: AgentContext?) {
        launchReportLoading {
            try {
                val devices = deviceRepository.getDeviceList()
                val target = pickDevice(devices, selectDeviceId)
                val kind = initialContext?.displayKind ?: AgentDisplayKind.ALMIGHTY
                loadSelectedDevice(target, kind, devices)
            } catch (e: CancellationException) {
                // Rethrown so that a load cancelled by a newer selection is not shown as an error
                // with a toast.
                throw e
            } catch (e: Exception) {
                Logger.trace("TorveDexReportViewModel", "loadDevices failed type=${e.javaClass.simpleName}")
                _state.update { it.copy(isReportLoading = false, isError = true) }
                showToast(HmBaseApplication.getInstance().getString(R.string.operate_dac_failed_tips))
            }
        }
    }

    fun selectDevice(device: Device) {
        // A device switch would reset the report fields that an in-flight generation is filling,
        // so it is refused.
        if (_state.value.reportStatus == AiApiValues.DailyReportStatus.GENERATING) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_generating_wait_tip))
            return
        }
        launchReportLoading {
            val current = _state.value
            // Keeps the current agent choice and the already fetched device list, so no device
            // list request is made.
            loadSelectedDevice(device, current.selectedAgent, current.deviceList)
        }
    }

    fun selectAgent(agent: AgentDisplayKind) {
        val current = _state.value
        // Only agents the current device offers can be chosen. Picking the already selected agent
        // does nothing, so no reload happens.
        if (agent == AgentDisplayKind.UNKNOWN || agent !in current.availableAgents) return
        if (agent == current.selectedAgent) return
        if (current.reportStatus == AiApiValues.DailyReportStatus.GENERATING) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_generating_wait_tip))
            return
        }
        // Uses the state snapshot from the time of the call, not the state when the coroutine
        // runs.
        launchReportLoading {
            loadSelectedDevice(current.selectedDevice, agent, current.deviceList)
        }
    }

    /**
     * Checks are ordered: a resolved context, an activated device and a non-blank id come first.
     * An empty quota then sets quotaExhausted before the duplicate-generation check. For example,
     * remainCount 0 shows the quota toast even while a summary is generating.
     */
    fun generateReport() {
        val current = _state.value
        val context = current.agentContext ?: return
        if (!current.isDeviceActivated) return
        if (context.deviceId.isBlank()) return
        if (current.remainCount <= 0) {
            _state.update { it.copy(quotaExhausted = true) }
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_quota_exhausted))
            return
        }
        if (current.reportStatus == AiApiValues.DailyReportStatus.GENERATING || current.isSummaryGenerating) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_generating_wait_tip))
            return
        }
        AiAnalytics.reportDailyGenerateClick(context.deviceId, current.remainCount)
        // A pending load would reset reportStatus to IDLE in loadSelectedDevice and overwrite
        // GENERATING, so it is cancelled before the new job starts.
        cancelLoadingJob()
        cancelGenerate()
        generateJob = viewModelScope.launch {
            _state.update {
                it.copy(reportStatus = AiApiValues.DailyReportStatus.GENERATING, isError = false)
            }
            // Progress starts at ANALYZE. Both generate paths move to TIMELINE once a task id
            // exists.
            updateStep(AiApiValues.DailyGenerateStep.ANALYZE)
            try {
                when (context.serviceKind) {
                    AgentServiceKind.ALMIGHTY -> generateAlmightyReport(context)
                    AgentServiceKind.AGENT_FACTORY -> generateAgentReport(context)
                }
            } catch (e: CancellationException) {
                // On cancellation the status falls back to IDLE or DONE, based on what is already
                // shown. This keeps the screen from staying stuck in GENERATING.
                resetReportStatus()
                throw e
            } catch (e: Exception) {
                Logger.trace("TorveDexReportViewModel", "generateReport failed type=${e.javaClass.simpleName}")
                updateReportStatus(isError = true)
                showToast(HmBaseApplication.getInstance().getString(R.string.operate_dac_failed_tips))
            } finally {
                generateJob = null
            }
        }
    }

    /**
     * Both service kinds load history detail the same way, by device id, date and task id.
     */
    fun loadHistoryReport(history: TorveDexHistoryBean) {
        if (_state.value.reportStatus == AiApiValues.DailyReportStatus.GENERATING) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_generating_wait_tip))
            return
        }
        val context = _state.value.agentContext ?: return
        // A history entry with no date cannot be looked up, so it is ignored without a toast.
        if (history.date.isBlank()) return
        launchReportLoading {
            try {
                _state.update { it.copy(isReportLoading = true, isError = false) }
                val data = when (context.serviceKind) {
                    AgentServiceKind.ALMIGHTY,
                    AgentServiceKind.AGENT_FACTORY -> dailyRepository.loadReportDetail(
                        context.deviceId,
                        history.date,
                        history.taskId
                    )
                }
                if (data == null) {
                    _state.update { it.copy(isError = true) }
                    showToast(HmBaseApplication.getInstance().getString(R.string.operate_dac_failed_tips))
                    // Returning here still runs the finally block, so the loading flag is cleared.
                    return@launchReportLoading
                }
                updateDailyData(data)
                _state.update {
                    it.copy(reportStatus = AiApiValues.DailyReportStatus.DONE, isError = false)
                }
            } finally {
                _state.update { it.copy(isReportLoading = false) }
            }
        }
    }

    /**
     * Resets nearly every report field to defaults before the server data arrives. remainCount
     * shows 3 until a report says otherwise. Task ids per agent survive only when the same device
     * id is loaded again. If no agent is available, selectedKind is null and the wished kind stays
     * selected. The context is then null, isDeviceActivated and isReportLoading are false, and
     * nothing more is loaded.
     */
    private suspend fun loadSelectedDevice(
        device: Device?,
        desiredKind: AgentDisplayKind,
        devices: List<Device>
    ) {
        val deviceId = device?.deviceId.orEmpty()
        // Read before the state is overwritten below. A null device becomes "", while a null
        // previous device yields null, so switching from no device never keeps the ids.
        val shouldKeepLoadedTaskIds = _state.value.selectedDevice?.deviceId == deviceId
        val availableAgents = resolveAvailableAgents(deviceId)
        val selectedKind = desiredKind.takeIf { it in availableAgents } ?: availableAgents.firstOrNull()
        val context = selectedKind?.let { resolveContext(deviceId, it) }
        _state.update {
            it.copy(
                deviceList = devices,
                selectedDevice = device,
                selectedAgent = selectedKind ?: desiredKind,
                availableAgents = availableAgents,
                agentContext = context,
                isDeviceActivated = context != null,
                reportStatus = AiApiValues.DailyReportStatus.IDLE,
                currentStep = null,
                completedSteps = emptySet(),
                eventSummaries = emptyList(),
                aiSummary = "",
                remainCount = 3,
                showHistoryEntry = false,
                historyList = emptyList(),
                isReportLoading = context != null,
                isError = false,
                quotaExhausted = false,
                isSummaryGenerating = false,
                dailyTaskIdsByAgent = if (shouldKeepLoadedTaskIds) it.dailyTaskIdsByAgent else emptyMap()
            )
        }
        if (context != null) {
            loadReportData(context)
        }
    }

    /**
     * Today's date comes from the repository, not the device clock. If the history holds no task
     * for today, only the history is shown. Any failure, including a failed detail query, lands in
     * the catch block as an error with a toast.
     */
    private suspend fun loadReportData(context: AgentContext) {
        try {
            val todayDate = dailyRepository.getTodayDate()
            val history = loadHistoryForAgent(context, todayDate)
            val todayTask = history.todayTask
            if (todayTask != null) {
                val (detailSuccess, data) = dailyRepository.queryDailyReport(context.deviceId, todayDate, todayTask.taskId)
                if (!detailSuccess) {
                    throw IllegalStateException("query daily report detail failed")
                }
                // Query status "1" means the summary is still being generated
                val isGenerating = history.isSummaryGenerating || data.queryStatus == "1"
                updateReport(context.displayKind, todayTask.taskId, data, history.historyList, history.showHistoryEntry, isGenerating)
            } else {
                updateHistory(context.displayKind, history.historyList, history.showHistoryEntry)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.trace("TorveDexReportViewModel", "loadReportData failed type=${e.javaClass.simpleName}")
            _state.update { it.copy(isError = true) }
            showToast(HmBaseApplication.getInstance().getString(R.string.operate_dac_failed_tips))
        } finally {
            _state.update { it.copy(isReportLoading = false) }
        }
    }

    /**
     * For ALMIGHTY, every history entry is shown, and today's task is the first entry with today's
     * date and a non-blank task id. For AGENT_FACTORY, today's task and the generating flag are
     * read from the unfiltered list. A today entry hidden from the visible history can therefore
     * still be loaded as today's report.
     */
    private suspend fun loadHistoryForAgent(
        context: AgentContext,
        todayDate: String
    ): DailyHistoryLoad {
        return when (context.serviceKind) {
            AgentServiceKind.ALMIGHTY -> {
                val result = dailyRepository.queryHistory(context.deviceId)
                if (!result.isSuccess) {
                    throw IllegalStateException("query almighty daily history failed")
                }
                val historyList = result.historyList
                DailyHistoryLoad(
                    historyList = historyList,
                    showHistoryEntry = historyList.isNotEmpty(),
                    todayTask = historyList.firstOrNull { it.date == todayDate && it.taskId.isNotBlank() }
                )
            }

            AgentServiceKind.AGENT_FACTORY -> {
                val historyList = agentRepository.querySummaryHistory(context, todayDate)
                    ?: throw IllegalStateException("query agent summary history failed")
                // Hides entries with blank shortContent unless their status is "2". An entry with
                // "" and status "1" is dropped; one with "" and status "2" is kept.
                val visibleList = historyList.list.filterNot {
                    it.shortContent.isBlank() && it.status != "2"
                }
                val mappedList = visibleList.map { TorveDexReportMapper.toAgentHistoryBean(it) }
                DailyHistoryLoad(
                    historyList = mappedList,
                    showHistoryEntry = visibleList.isNotEmpty(),
                    todayTask = historyList.list
                        .firstOrNull { it.date == todayDate && it.taskId.isNotBlank() }
                        ?.let { TorveDexReportMapper.toAgentHistoryBean(it) },
                    isSummaryGenerating = historyList.list.any {
                        it.date == todayDate && it.status == "1"
                    }
                )
            }
        }
    }

    private suspend fun generateAlmightyReport(context: AgentContext) {
        // Only the report half of the pair is read. A report for today that is still generating
        // means no new request is sent; the screen is told a summary is on its way.
        val existing = dailyRepository.queryTodayReport(context.deviceId).second
        if (existing.queryStatus == "1") {
            updateReportStatus(isError = false)
            _state.update { it.copy(isSummaryGenerating = true) }
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_summary_generating_tip))
            return
        }
        val taskId = dailyRepository.requestGenerate(context.deviceId)
        // A null or blank task id from the request has nothing to poll, so generation ends with an
        // error.
        if (taskId.isNullOrBlank()) {
            updateReportStatus(isError = true)
            showToast(HmBaseApplication.getInstance().getString(R.string.operate_dac_failed_tips))
            return
        }
        updateStep(AiApiValues.DailyGenerateStep.TIMELINE)
        // The task id and the current wall-clock milliseconds go to the repository's poll. Its
        // outcome is mapped by handlePollResult.
        val result = dailyRepository.pollDailyReport(context.deviceId, taskId, System.currentTimeMillis())
        handlePollResult(result, taskId)
    }

    private suspend fun generateAgentReport(context: AgentContext) {
        // Unlike the ALMIGHTY path, there is no check for an existing report first. The summary
        // request uses the repository's today date.
        val summary = agentRepository.generateSummary(context, dailyRepository.getTodayDate())
        val taskId = summary?.taskId.orEmpty()
        if (taskId.isBlank()) {
            updateReportStatus(isError = true)
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_summary_failed_tip))
            return
        }
        updateStep(AiApiValues.DailyGenerateStep.TIMELINE)
        val result = dailyRepository.pollDailyReport(context.deviceId, taskId, System.currentTimeMillis())
        handlePollResult(result, taskId)
    }

    private fun handlePollResult(
        result: PollResult,
        taskId: String
    ) {
        // Only Success fills the report. Unfinished and QuotaExhausted end the progress without an
        // error, and QuotaExhausted also sets isSummaryGenerating. Failed ends with an error and a
        // toast.
        when (result) {
            is PollResult.Success -> onReportReady(result.data, taskId)
            PollResult.Unfinished -> updateReportStatus(isError = false)
            PollResult.QuotaExhausted -> {
                updateReportStatus(isError = false)
                _state.update { it.copy(isSummaryGenerating = true) }
            }

            PollResult.Failed -> {
                updateReportStatus(isError = true)
                showToast(HmBaseApplication.getInstance().getString(R.string.ai_daily_summary_failed_tip))
            }
        }
    }

    /**
     * Returns at most two kinds, with ALMIGHTY first when it is subscribed. The order matters,
     * because loadSelectedDevice falls back to the first entry. A factory kind is added only when
     * its config is opened and its agentId maps to a known display kind. A blank id gives an empty
     * list, so no context is built.
     */
    private suspend fun resolveAvailableAgents(deviceId: String): List<AgentDisplayKind> {
        if (deviceId.isBlank()) return emptyList()
        val almighty = AgentServiceStateResolver.resolveAlmighty(deviceId)
        val factory = AgentServiceStateResolver.resolveFactory(deviceId)
        val factoryContext = factory.context
        val factoryDisplayKind = factoryContext?.let { context ->
            val config = agentRepository.getConfig(context)?.takeIf { info -> info.isOpened }
            config?.let { info ->
                AgentServiceStateResolver.displayKindFor(info.agentId)
                    .takeIf { agentKind -> agentKind != AgentDisplayKind.UNKNOWN }
            }
        }
        return buildList {
            if (almighty.state.isSubscribed) {
                add(AgentDisplayKind.ALMIGHTY)
            }
            factoryDisplayKind?.let { add(it) }
        }
    }

    private suspend fun resolveContext(
        deviceId: String,
        displayKind: AgentDisplayKind
    ): AgentContext? {
        if (deviceId.isBlank()) return null
        // ALMIGHTY needs only an activated device. The factory path needs write state, plus a
        // config whose agentId maps to the same display kind that was asked for. Otherwise it
        // returns null.
        return if (displayKind == AgentDisplayKind.ALMIGHTY) {
            AgentContext(
                deviceId = deviceId,
                serviceKind = AgentServiceKind.ALMIGHTY,
                serviceId = 300051,
                displayKind = displayKind
            ).takeIf { deviceRepository.isDeviceActivated(deviceId) }
        } else {
            val resolution = AgentServiceStateResolver.resolveFactory(deviceId)
            if (!resolution.state.canWrite) {
                null
            } else {
                val context = AgentContext(
                    deviceId = deviceId,
                    serviceKind = AgentServiceKind.AGENT_FACTORY,
                    serviceId = 400003,
                    displayKind = displayKind
                )
                val config = agentRepository.getConfig(context)
                val activeKind = config?.let { AgentServiceStateResolver.displayKindFor(it.agentId) }
                context.takeIf { activeKind == displayKind }
            }
        }
    }

    /**
     * Priority order: the device matching the requested id, then the first activated device, then
     * the first device. A blank requested id skips the first rule, and an empty list gives null.
     */
    private fun pickDevice(
        devices: List<Device>,
        initialDeviceId: String
    ): Device? {
        if (devices.isEmpty()) return null
        return devices.firstOrNull { initialDeviceId.isNotBlank() && it.deviceId == initialDeviceId }
            ?: devices.firstOrNull { deviceRepository.isDeviceActivated(it.deviceId.orEmpty()) }
            ?: devices.first()
    }

    /**
     * Cancels only the previous load, never generateJob, so a running generation keeps going.
     */
    private fun launchReportLoading(block: suspend () -> Unit) {
        cancelLoadingJob()
        loadingJob = viewModelScope.launch {
            block()
        }
    }

    private fun cancelLoadingJob() {
        loadingJob?.cancel()
        loadingJob = null
    }

    private fun cancelGenerate() {
        generateJob?.cancel()
        generateJob = null
    }

    private fun resetReportStatus() {
        updateReportStatus(isError = false)
    }

    /**
     * Marks every step up to and including the given one as completed, going by enum declaration
     * order. With entries declared ANALYZE, TIMELINE, SUMMARY, the call with TIMELINE gives
     * {ANALYZE, TIMELINE}.
     */
    private fun updateStep(step: AiApiValues.DailyGenerateStep) {
        val completedSteps = AiApiValues.DailyGenerateStep.entries
            .filter { it.ordinal <= step.ordinal }
            .toSet()
        _state.update {
            it.copy(
                currentStep = step,
                completedSteps = completedSteps
            )
        }
    }

    /**
     * Quota fields follow the server only when showQuota is set. With showQuota true and
     * data.remainCount 0, remainCount becomes 0 and quotaExhausted becomes true. With showQuota
     * false, remainCount is kept and quotaExhausted is false.
     */
    private fun updateDailyData(
        data: TorveDexReportData
    ) {
        _state.update {
            it.copy(
                eventSummaries = data.eventSummaries,
                aiSummary = data.aiSummary,
                remainCount = data.remainCount.takeIf { _ ->
                    it.showQuota
                } ?: it.remainCount,
                quotaExhausted = it.showQuota && data.remainCount <= 0
            )
        }
    }

    /**
     * Drops this agent's recorded task ids, because today has no task for it.
     */
    private fun updateHistory(
        agent: AgentDisplayKind,
        historyList: List<TorveDexHistoryBean>,
        showHistoryEntry: Boolean
    ) {
        _state.update {
            it.copy(
                reportStatus = AiApiValues.DailyReportStatus.IDLE,
                eventSummaries = emptyList(),
                aiSummary = "",
                showHistoryEntry = showHistoryEntry,
                historyList = historyList,
                isError = false,
                isSummaryGenerating = false,
                dailyTaskIdsByAgent = it.dailyTaskIdsByAgent - agent
            )
        }
    }

    /**
     * DONE only when the data has a report, else IDLE. Unlike updateDailyData, remainCount is
     * taken from the server without checking showQuota. The task id is appended to the ids already
     * recorded for this agent.
     */
    private fun updateReport(
        agent: AgentDisplayKind,
        taskId: String,
        data: TorveDexReportData,
        historyList: List<TorveDexHistoryBean>,
        showHistoryEntry: Boolean,
        isSummaryGenerating: Boolean
    ) {
        _state.update {
            it.copy(
                reportStatus = if (data.hasReport) {
                    AiApiValues.DailyReportStatus.DONE
                } else {
                    AiApiValues.DailyReportStatus.IDLE
                },
                eventSummaries = data.eventSummaries,
                aiSummary = data.aiSummary,
                remainCount = data.remainCount,
                showHistoryEntry = showHistoryEntry,
                historyList = historyList,
                isError = false,
                quotaExhausted = data.remainCount <= 0,
                isSummaryGenerating = isSummaryGenerating,
                dailyTaskIdsByAgent = it.dailyTaskIdsByAgent + (agent to (it.dailyTaskIdsByAgent[agent].orEmpty() + taskId))
            )
        }
    }

    /**
     * The status comes from what is on screen: no summary text and no events gives IDLE, anything
     * else gives DONE. Progress is cleared in both cases.
     */
    private fun updateReportStatus(isError: Boolean) {
        _state.update {
            it.copy(
                reportStatus = if (it.aiSummary.isBlank() && it.eventSummaries.isEmpty()) {
                    AiApiValues.DailyReportStatus.IDLE
                } else {
                    AiApiValues.DailyReportStatus.DONE
                },
                currentStep = null,
                completedSteps = emptySet(),
                isError = isError
            )
        }
    }

    /**
     * Shows the SUMMARY step, fills the data, then sets the final DONE state with all steps
     * complete and no current step. The data's own task id wins over the polled one unless it is
     * blank. It is recorded under whichever agent is selected at this moment.
     */
    private fun onReportReady(
        data: TorveDexReportData,
        taskId: String
    ) {
        updateStep(AiApiValues.DailyGenerateStep.SUMMARY)
        updateDailyData(data)
        _state.update {
            val resolvedTaskId = data.taskId.ifBlank { taskId }
            it.copy(
                reportStatus = AiApiValues.DailyReportStatus.DONE,
                currentStep = null,
                completedSteps = AiApiValues.DailyGenerateStep.entries.toSet(),
                isError = false,
                isSummaryGenerating = false,
                dailyTaskIdsByAgent = it.dailyTaskIdsByAgent + (it.selectedAgent to (it.dailyTaskIdsByAgent[it.selectedAgent].orEmpty() + resolvedTaskId))
            )
        }
    }

    override fun onCleared() {
        // Both jobs are cancelled before the superclass runs its own cleanup.
        cancelGenerate()
        cancelLoadingJob()
        super.onCleared()
    }

    /**
     * isSummaryGenerating defaults to false, so only the AGENT_FACTORY branch ever sets it.
     */
    private data class DailyHistoryLoad(
        val historyList: List<TorveDexHistoryBean>,
        val showHistoryEntry: Boolean,
        val todayTask: TorveDexHistoryBean?,
        val isSummaryGenerating: Boolean = false
    )
}
