/*
 * Runs the AI search screen as one immutable AiSearchUiState, held in a MutableStateFlow and
 * exposed read-only through stateFlow. Device and agent choices pass through
 * resolveAvailableAgents, buildContext, resolveContext and isContextUsable. The resulting context
 * decides whether the screen shows suggestions or the inactive guide. search then loads pages of
 * results from the repository into that same state. Each device, agent or keyword change goes
 * through cancelSearch, which bumps requestVersion so that a response arriving later is dropped.
 * loadDevices or selectDevice must fill in the selected device and available agents before
 * selectAgent or search can do anything.
 */
package com.torrelia.care.viewer.aisearch.search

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
import com.torrelia.care.viewer.aisearch.common.AiDeviceRepository
import com.torrelia.care.viewer.aisearch.common.isSubscribed
import com.torrelia.framwork.baseflow.LoadingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * AI 搜索页状态管理
 *
 * 负责设备上下文解析、Agent 可用性解析、关键词编辑、分页搜索、加载更多以及取消过期请求。
 */
internal class AiSearchViewModel : LoadingViewModel() {

    private val searchRepository = AiSearchRepository()
    private val agentRepository = AiAgentRepository()
    private val deviceRepository = AiDeviceRepository()

    /**
     * Every handler writes through update or copy, so any field a handler does not name keeps its
     * previous value.
     */
    private val state = MutableStateFlow(AiSearchUiState())
    val stateFlow: StateFlow<AiSearchUiState> = state.asStateFlow()

    /**
     * job holds only the running search coroutine. The two selection jobs let a newer device or
     * agent choice cancel an older resolution that is still suspended, so the older one cannot
     * write its result afterwards.
     */
    private var job: Job? = null
    private var selectDeviceJob: Job? = null
    private var selectAgentJob: Job? = null
    /**
     * The counter rises on every cancelSearch and again when a search starts. For example, at 2 a
     * search cancels to 3 and captures 4; if a keyword change then bumps it to 5, the response
     * tagged 4 is ignored.
     */
    private var requestVersion = 0L

    /**
     * 解析设备可用 Agent：全能服务在前，已开通的工厂 Agent 在后。
     */
    private suspend fun resolveAvailableAgents(deviceId: String): List<AgentDisplayKind> {
        // With a blank device id the list is empty, so callers end up with no agent, a null
        // context and an unusable state.
        if (deviceId.isBlank()) return emptyList()
        val almighty = AgentServiceStateResolver.resolveAlmighty(deviceId)
        val factory = AgentServiceStateResolver.resolveFactory(deviceId)
        // A factory agent is listed only when the resolver gives a context, the server config is
        // opened, and its agentId maps to a known kind other than UNKNOWN.
        val factoryKind = factory.context?.let { context ->
            val config = agentRepository.getConfig(context)
            if (config?.isOpened == true) {
                AgentServiceStateResolver.displayKindFor(config.agentId)
                    .takeIf { it != null && it != AgentDisplayKind.UNKNOWN }
            } else {
                null
            }
        }
        // Almighty is added first, so callers that fall back to firstOrNull prefer it when it is
        // subscribed.
        return buildList {
            if (almighty.state.isSubscribed) add(AgentDisplayKind.ALMIGHTY)
            if (factoryKind != null) add(factoryKind)
        }
    }

    /**
     * 选择设备：清空上一轮搜索结果，重新解析该设备可用 Agent 和权益上下文。
     */
    fun selectDevice(device: Device) {
        // Old results are cancelled before the suspended resolution starts, so a stale search
        // cannot land on the new device.
        cancelSearch()
        selectDeviceJob?.cancel()
        selectAgentJob?.cancel()
        selectDeviceJob = viewModelScope.launch {
            val currentAgent = state.value.selectedAgent
            val deviceId = device.deviceId.orEmpty()
            val availableAgents = resolveAvailableAgents(deviceId)
            // The current agent is kept if the new device also offers it; otherwise the first
            // available one is used. If none are available, the state keeps the old agent, but the
            // context is null and the mode becomes INACTIVE_GUIDE.
            val selectedAgent = currentAgent?.takeIf(availableAgents::contains)
                ?: availableAgents.firstOrNull()
            // resolveContext can still return null for a factory agent that is not writable or
            // whose config does not match.
            val context = selectedAgent?.let { buildContext(deviceId, it) }
                ?.let { resolveContext(deviceId, it) }
            val contextUsable = isContextUsable(context)
            // Results are cleared and paging restarts at page 1 with hasMore true, ready for the
            // next search.
            state.update {
                it.copy(
                    selectedDevice = device,
                    selectedAgent = selectedAgent ?: currentAgent,
                    availableAgents = availableAgents,
                    context = context,
                    contextUsable = contextUsable,
                    pages = emptyList(),
                    total = 0,
                    page = 1,
                    hasMore = true,
                    contentMode = if (contextUsable)
                        AiApiValues.SearchContentMode.SUGGEST else AiApiValues.SearchContentMode.INACTIVE_GUIDE,
                    hasFailed = false
                )
            }
        }
    }

    /**
     * 切换 Agent：重新解析该 Agent 的上下文，并清空上一轮搜索结果。
     */
    fun selectAgent(agent: AgentDisplayKind) {
        val current = state.value
        // These guards make an unknown agent, an unavailable agent, or re-selecting the current
        // agent a no-op, so existing results stay on screen.
        if (agent == AgentDisplayKind.UNKNOWN) return
        if (agent !in current.availableAgents) return
        if (current.selectedAgent == agent) return
        cancelSearch()
        val device = current.selectedDevice ?: return
        selectAgentJob?.cancel()
        selectAgentJob = viewModelScope.launch {
            val deviceId = device.deviceId.orEmpty()
            // buildContext never returns null here, so resolveContext alone decides whether the
            // context is null.
            val context = resolveContext(deviceId, buildContext(deviceId, agent))
            val contextUsable = isContextUsable(context)
            state.update {
                it.copy(
                    selectedAgent = agent,
                    context = context,
                    contextUsable = contextUsable,
                    pages = emptyList(),
                    total = 0,
                    page = 1,
                    hasMore = true,
                    contentMode = if (contextUsable)
                        AiApiValues.SearchContentMode.SUGGEST else AiApiValues.SearchContentMode.INACTIVE_GUIDE,
                    hasFailed = false
                )
            }
        }
    }

    /**
     * 更新关键词草稿，不在输入过程中触发搜索。
     */
    fun updateKeyword(keyword: String) {
        val current = state.value
        // Setting the same text again does not cancel a search that is still running.
        if (keyword != current.keyword) {
            cancelSearch()
        }
        state.updateAndGet {
            // Example with a usable context: "cat" with results shown gives RESULT, and clearing
            // the text gives SUGGEST. A non-blank keyword with no pages keeps the previous mode,
            // such as EMPTY or ERROR. Typing never starts a search.
            val mode = when {
                !it.contextUsable -> AiApiValues.SearchContentMode.INACTIVE_GUIDE
                keyword.isBlank() -> AiApiValues.SearchContentMode.SUGGEST
                it.pages.isNotEmpty() -> AiApiValues.SearchContentMode.RESULT
                else -> it.contentMode
            }
            it.copy(keyword = keyword, contentMode = mode, hasFailed = false)
        }
    }

    /**
     * 用字符串资源覆盖当前关键词并立即搜索。
     */
    fun setKeywordFromResource(resId: Int) {
        val keyword = HmBaseApplication.getInstance().getString(resId)
        // This step does not cancel anything itself; search calls cancelSearch before it starts.
        state.updateAndGet { it.copy(keyword = keyword) }
        search(resetPage = true)
    }

    /**
     * 加载设备列表，并解析选中设备、Agent 和上下文。
     */
    fun loadDevices(selectDeviceId: String, initialContext: AgentContext?) {
        viewModelScope.launch {
            val devices = deviceRepository.getDeviceList()
            val selectedDevice = pickDevice(devices, selectDeviceId)
            val deviceId = selectedDevice?.deviceId.orEmpty()
            // The agent named in the initial context is preferred, with almighty as the default.
            // If it is not available, the first available agent is used. If none are available,
            // the requested agent stays in state while the context is null.
            val selectedAgent = initialContext?.displayKind ?: AgentDisplayKind.ALMIGHTY
            val availableAgents = resolveAvailableAgents(deviceId)
            val resolvedAgent = selectedAgent.takeIf(availableAgents::contains)
                ?: availableAgents.firstOrNull()
            val context = resolvedAgent?.let { buildContext(deviceId, it) }
                ?.let { resolveContext(deviceId, it) }
            val contextUsable = isContextUsable(context)
            // Unlike selectDevice, this update leaves pages, total, page and hasMore as they are.
            state.update {
                it.copy(
                    devices = devices,
                    selectedDevice = selectedDevice,
                    selectedAgent = resolvedAgent ?: selectedAgent,
                    availableAgents = availableAgents,
                    context = context,
                    contextUsable = contextUsable,
                    contentMode = if (contextUsable)
                        AiApiValues.SearchContentMode.SUGGEST else AiApiValues.SearchContentMode.INACTIVE_GUIDE
                )
            }
        }
    }

    /**
     * 执行分页查询。
     * requestVersion 用来丢弃设备、Agent、关键词变化前发出的过期响应，避免旧结果覆盖新选择。
     */
    fun search(resetPage: Boolean) {
        val current = state.value
        val context = current.context
        val deviceId = context?.deviceId.orEmpty()
        // The keyword is trimmed, so input made only of spaces counts as blank.
        val keyword = current.keyword.trim()
        // The checks run in this order. An unusable context also switches to the inactive guide; a
        // blank device or a blank keyword only shows a toast and leaves the state unchanged.
        if (!current.contextUsable || context == null) {
            state.updateAndGet {
                it.copy(contentMode = AiApiValues.SearchContentMode.INACTIVE_GUIDE)
            }
            showToast(HmBaseApplication.getInstance().getString(R.string.please_go_open_ai))
            return
        }
        if (deviceId.isBlank()) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_search_no_device))
            return
        }
        if (keyword.isBlank()) {
            showToast(HmBaseApplication.getInstance().getString(R.string.ai_search_keyword_empty))
            return
        }
        // Analytics is reported only after validation passes, with the trimmed length, and for
        // load-more calls as well.
        AiAnalytics.reportAiSearchInput(deviceId, keyword.length)
        cancelSearch()
        requestVersion += 1
        val currentVersion = requestVersion
        job = viewModelScope.launch {
            // current is the snapshot taken before cancelSearch, so a load more from page 2
            // requests page 3.
            val targetPage = if (resetPage) 1 else current.page + 1
            // A reset shows the full loader and keeps the current mode. Loading more shows the
            // footer loader and forces RESULT so the list stays visible.
            state.update {
                it.copy(
                    isLoading = resetPage,
                    isLoadingMore = !resetPage,
                    hasFailed = false,
                    contentMode = if (resetPage) it.contentMode else AiApiValues.SearchContentMode.RESULT
                )
            }
            // The repository returns a success flag and a result page; 20 items are requested per
            // page.
            val (success, resultPage) = searchRepository.search(
                context = context,
                keyword = keyword,
                eventDate = formatToday(),
                pageNo = targetPage,
                pageSize = 20,
                accessToken = ""
            )
            // The response is dropped if any later cancel or search changed the version, or if the
            // stored context is no longer the one that was sent.
            if (currentVersion != requestVersion || state.value.context != context) return@launch
            // A failed first page switches to ERROR. A failed load more keeps the loaded results
            // and only sets hasFailed.
            if (!success) {
                Logger.trace("AiSearchViewModel", "search failed page=$targetPage")
                state.update {
                    it.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        hasFailed = true,
                        contentMode = if (resetPage) AiApiValues.SearchContentMode.ERROR else it.contentMode
                    )
                }
                return@launch
            }
            state.update {
                // A reset replaces the list; loading more appends to it.
                val pages = if (resetPage) resultPage.list else it.pages + resultPage.list
                // Factory agents never page. Otherwise, with a total of 45: after page 1, 20 < 45;
                // after page 2, 40 < 45; after page 3, 45 stops it. An empty page also stops
                // paging, whatever the total says.
                val hasMore = context.serviceKind != AgentServiceKind.AGENT_FACTORY &&
                        pages.size < resultPage.total && resultPage.list.isNotEmpty()
                it.copy(
                    pages = pages,
                    total = resultPage.total,
                    page = targetPage,
                    isLoading = false,
                    isLoadingMore = false,
                    hasFailed = false,
                    hasMore = hasMore,
                    contentMode = if (pages.isEmpty()) AiApiValues.SearchContentMode.EMPTY else AiApiValues.SearchContentMode.RESULT
                )
            }
        }
    }

    fun loadMore() {
        val current = state.value
        val context = current.context
        // Loading more is allowed only for non-factory contexts, with no request running, more
        // pages left and the result list showing.
        if (context?.serviceKind == AgentServiceKind.AGENT_FACTORY) return
        if (current.isLoading || current.isLoadingMore || !current.hasMore) return
        if (current.contentMode != AiApiValues.SearchContentMode.RESULT) return
        search(resetPage = false)
    }

    /**
     * This starts again from page 1 with the current keyword.
     */
    fun research() {
        search(resetPage = true)
    }

    /**
     * This also resets to page 1, so retrying after an error replaces the results instead of
     * appending to them.
     */
    fun reloadSearch() {
        search(resetPage = true)
    }

    /**
     * 根据设备和 Agent 构建业务上下文。
     */
    private fun buildContext(deviceId: String, agent: AgentDisplayKind): AgentContext {
        // These kind and serviceId pairs must match the almighty context built in resolveContext.
        return AgentContext(
            deviceId = deviceId,
            serviceKind = if (agent == AgentDisplayKind.ALMIGHTY) AgentServiceKind.ALMIGHTY else AgentServiceKind.AGENT_FACTORY,
            serviceId = if (agent == AgentDisplayKind.ALMIGHTY) 300051 else 400003,
            displayKind = agent
        )
    }

    /**
     * 全能服务直接返回全能上下文；工厂 Agent 需可写，且服务端配置已开通并与所选 Agent 一致。
     */
    private suspend fun resolveContext(deviceId: String, context: AgentContext?): AgentContext? {
        // A blank device id gives a null context, which isContextUsable then rejects.
        if (deviceId.isBlank()) return null
        // A null input is treated as almighty. The almighty branch builds a fresh context from the
        // device id alone and does not check subscription here.
        val resolvedKind = context?.serviceKind ?: AgentServiceKind.ALMIGHTY
        if (resolvedKind == AgentServiceKind.ALMIGHTY) {
            return AgentContext(
                deviceId = deviceId,
                serviceKind = AgentServiceKind.ALMIGHTY,
                serviceId = 300051,
                displayKind = AgentDisplayKind.ALMIGHTY
            )
        }
        // The copy binds the selected context to this device, whatever device id the input
        // carried.
        val selectedContext = context?.copy(deviceId = deviceId) ?: return null
        val factoryState = AgentServiceStateResolver.resolveFactory(deviceId)
        // A factory agent that cannot be written gives null, which makes the context unusable.
        if (!factoryState.state.canWrite) return null
        val config = agentRepository.getConfig(selectedContext)
        val agentId = config?.let { AgentServiceStateResolver.displayKindFor(it.agentId) }
        // The context is kept only when the config is opened and its agentId maps to the same
        // display kind the user selected.
        return selectedContext.takeIf {
            config?.isOpened == true && agentId == selectedContext.displayKind
        }
    }

    /**
     * 判断当前上下文是否可搜索。
     */
    private fun isContextUsable(context: AgentContext?): Boolean {
        // Almighty usability depends on device activation, while subscription only affects whether
        // it is listed. Factory usability depends on write permission.
        if (context == null) return false
        return when (context.serviceKind) {
            AgentServiceKind.ALMIGHTY -> deviceRepository.isDeviceActivated(context.deviceId)
            AgentServiceKind.AGENT_FACTORY -> AgentServiceStateResolver.resolveFactory(context.deviceId).state.canWrite
        }
    }

    /**
     * 优先选择指定设备，否则选择第一个已激活设备，再否则选择第一个设备。
     */
    private fun pickDevice(devices: List<Device>, deviceId: String): Device? {
        if (devices.isEmpty()) return null
        if (deviceId.isNotBlank()) {
            // An exact id match wins over activation status.
            devices.firstOrNull { it.deviceId == deviceId }?.let { return it }
        }
        // Otherwise the first activated device is chosen, then the first device of any kind.
        return devices.firstOrNull { deviceRepository.isDeviceActivated(it.deviceId.orEmpty()) }
            ?: devices.firstOrNull()
    }

    /**
     * 取消当前搜索协程，并用 requestVersion 屏蔽已经返回但不再需要的旧响应。
     */
    private fun cancelSearch() {
        // The version is bumped before cancelling, so a response from a job that has already
        // passed its suspension point is still discarded.
        requestVersion += 1
        job?.cancel()
        job = null
        // The loading flags are cleared here because a cancelled job never reaches its own code
        // that clears them.
        state.update { it.copy(isLoading = false, isLoadingMore = false) }
    }

    /**
     * AI 智能搜索列表接口的 date 使用当天日期。
     */
    private fun formatToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    override fun onCleared() {
        // Cancelling here also bumps the version and clears the loading flags before the scope is
        // torn down.
        cancelSearch()
        super.onCleared()
    }
}
