/*
 * Loads and edits the AI event-focus settings of one device, for either the almighty agent
 * (through AiEventConfigRepository) or a factory agent such as pet or door care (through
 * AiAgentRepository). loadConfig works out which agents the device has and caches the factory
 * resolution and config. loadByKind then fills the single MutableStateFlow that the UI observes.
 * Every mutator reads the latest state snapshot and returns early unless that snapshot is
 * activated, so a load has to finish before edits do anything. Toggles update the state first and
 * roll back on failure, while add, delete and edit change the state only after the server
 * confirms.
 */
package com.torrelia.care.viewer.aisearch.config

import androidx.lifecycle.viewModelScope
import app.log.Logger
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.common.AgentConfigInfo
import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AgentPresetEvents
import com.torrelia.care.viewer.aisearch.common.AgentServiceKind
import com.torrelia.care.viewer.aisearch.common.AgentServiceResolution
import com.torrelia.care.viewer.aisearch.common.AgentServiceState
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver
import com.torrelia.care.viewer.aisearch.common.AiAgentRepository
import com.torrelia.care.viewer.aisearch.common.AiAnalytics
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean
import com.torrelia.care.viewer.aisearch.common.isSubscribed
import com.torrelia.framwork.baseflow.LoadingViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiEventConfigViewModel : LoadingViewModel() {

    private val eventRepository = AiEventConfigRepository()
    private val agentRepository = AiAgentRepository()
    private val stateFlow = MutableStateFlow(AiEventConfigUiState())
    val uiState: StateFlow<AiEventConfigUiState> = stateFlow.asStateFlow()

    /**
     * Set to true after each successful write and never reset in this class.
     */
    var changed: Boolean = false

    /**
     * Only load jobs are kept here, so a new loadConfig or selectAgent cancels a load still in
     * flight; write launches are not tracked and are never cancelled.
     */
    private var loadJob: Job? = null
    /**
     * Cached by resolveAvailableAgents and reused by loadFactoryConfig as long as its context
     * belongs to the same device.
     */
    private var factoryResolution: AgentServiceResolution? = null
    /**
     * The factory config fetched during resolution, which lets the first factory load skip a
     * second fetch; successful factory writes clear it so the next load fetches fresh data.
     */
    private var currentConfig: AgentConfigInfo? = null

    fun loadConfig(deviceId: String, initialAgent: AgentDisplayKind) {
        if (deviceId.isBlank()) return
        // UNKNOWN falls back to ALMIGHTY, so the request always names a real agent before it is
        // checked against the available list.
        val requestedAgent = initialAgent.takeIf { it != AgentDisplayKind.UNKNOWN } ?: AgentDisplayKind.ALMIGHTY
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            stateFlow.update { it.copy(deviceId = deviceId, loading = true) }
            try {
                val availableAgents = resolveAvailableAgents(deviceId)
                // The requested agent wins only if it is available; otherwise the first available
                // one is used, e.g. requesting PET_CARE with [ALMIGHTY] available loads ALMIGHTY.
                val initialKind = requestedAgent.takeIf { it in availableAgents } ?: availableAgents.firstOrNull()
                if (initialKind == null) {
                    // No agent is available for this device: show an empty, expired state.
                    stateFlow.update {
                        it.copy(
                            title = "",
                            expireDate = "",
                            expired = true,
                            agentKind = requestedAgent,
                            availableAgents = emptyList(),
                            agentContext = null,
                            activated = false,
                            events = emptyList()
                        )
                    }
                    return@launch
                }
                stateFlow.update { it.copy(availableAgents = availableAgents, agentKind = initialKind) }
                loadByKind(deviceId, initialKind)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.trace("AiEventConfigViewModel", "loadConfig failed type=${e.javaClass.simpleName}")
                showMessage(R.string.operate_dac_failed_tips)
            } finally {
                // A cancelled job leaves loading untouched, because the job that replaced it has
                // already set loading to true and will clear it when it finishes.
                if (isActive) stateFlow.update { it.copy(loading = false) }
            }
        }
    }

    fun selectAgent(agent: AgentDisplayKind) {
        val current = stateFlow.value
        // Ignores UNKNOWN, agents the device lacks and the agent already shown, so a repeated tap
        // does not reload.
        if (agent == AgentDisplayKind.UNKNOWN || agent !in current.availableAgents || agent == current.agentKind) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            stateFlow.update { it.copy(agentKind = agent, loading = true) }
            try {
                loadByKind(current.deviceId, agent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.trace("AiEventConfigViewModel", "selectAgent failed type=${e.javaClass.simpleName}")
                showMessage(R.string.operate_dac_failed_tips)
            } finally {
                if (isActive) stateFlow.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * The switch flips at once; on failure it is set back to the opposite of the requested value
     * and an error toast is shown.
     */
    fun setSmartPush(enabled: Boolean) {
        val current = stateFlow.value
        if (!current.activated) return
        stateFlow.update { it.copy(smartPush = enabled) }
        viewModelScope.launch {
            val success = if (!current.factory) {
                eventRepository.setSmartPush(current.deviceId, enabled)
            } else {
                val context = current.agentContext
                if (context == null) {
                    false
                } else {
                    // The factory notice call writes the push flag together with the list of
                    // enabled events, so the current enabled IDs are sent as well; IDs that do not
                    // parse as integers are dropped.
                    val eventIds = current.events.filter { it.enabled }.mapNotNull { it.id.toIntOrNull() }
                    agentRepository.setNoticeConfig(context, enabled, eventIds)
                }
            }
            if (success) {
                changed = true
                // Drops the cached factory config so that a later load shows the saved values
                // rather than the values from before the write.
                if (current.factory) currentConfig = null
                AiAnalytics.reportSmartPushToggle(enabled)
                showMessage(R.string.setting_successfully)
            } else {
                stateFlow.update { it.copy(smartPush = !enabled) }
                showMessage(R.string.operate_dac_failed_tips)
            }
        }
    }

    fun toggleEvent(eventId: String) {
        val current = stateFlow.value
        if (!current.activated) return
        val updated = current.events.toMutableList()
        val index = updated.indexOfFirst { it.id == eventId }
        if (index < 0) return
        val old = updated[index]
        // For factory agents the agent-action row follows the new enabled state; for almighty it
        // keeps its old value.
        val bean = old.copy(enabled = !old.enabled, showAgentActions = if (current.factory) !old.enabled else old.showAgentActions)
        updated[index] = bean
        stateFlow.update { it.copy(events = updated.toList()) }
        viewModelScope.launch {
            val success = if (!current.factory) {
                eventRepository.toggleEvent(current.deviceId, eventId, bean.enabled)
            } else {
                val context = current.agentContext
                if (context == null) {
                    false
                } else {
                    // Sends the full list of enabled IDs after the toggle, e.g. with a on and b
                    // toggled on, both IDs go out together with the unchanged push flag.
                    val eventIds = updated.filter { it.enabled }.mapNotNull { it.id.toIntOrNull() }
                    agentRepository.setNoticeConfig(context, current.smartPush, eventIds)
                }
            }
            if (success) {
                changed = true
                if (current.factory) currentConfig = null
            } else {
                // Rolls back by putting the old bean into the list built at toggle time and
                // publishing that whole list.
                updated[index] = old
                stateFlow.update { it.copy(events = updated.toList()) }
                showMessage(R.string.operate_dac_failed_tips)
            }
        }
    }

    /**
     * Only the almighty agent supports custom events; name, then description, then the count limit
     * are checked, e.g. with maxEvents 5 and five events the limit tip is shown with 5.
     */
    fun addEvent(name: String, description: String) {
        val current = stateFlow.value
        if (current.factory || !current.activated) return
        if (name.isBlank()) {
            showMessage(R.string.ai_config_name_empty_tip)
            return
        }
        if (description.isBlank()) {
            showMessage(R.string.ai_config_desc_empty_tip)
            return
        }
        if (current.events.size >= current.maxEvents) {
            showMessage(R.string.ai_config_max_limit, current.maxEvents)
            return
        }
        viewModelScope.launch {
            val bean = eventRepository.addEvent(current.deviceId, name, description)
            if (bean != null) {
                changed = true
                // The new event is appended to the latest state, not to the snapshot.
                stateFlow.update { it.copy(events = it.events + bean) }
                AiAnalytics.reportFocusEventAdd(name, stateFlow.value.events.size)
            } else {
                showMessage(R.string.operate_dac_failed_tips)
            }
        }
    }

    /**
     * Uses the same guards as addEvent except the text checks, so the UI can hide the add action
     * before any input is entered.
     */
    fun canAddEvent(): Boolean {
        val current = stateFlow.value
        return !current.factory && current.activated && current.events.size < current.maxEvents
    }

    /**
     * The event is removed from the state only after the repository reports success, so a failure
     * leaves the list as it was.
     */
    fun deleteEvent(eventId: String) {
        val current = stateFlow.value
        if (current.factory || !current.activated) return
        viewModelScope.launch {
            if (eventRepository.deleteEvent(current.deviceId, eventId)) {
                changed = true
                stateFlow.update { it.copy(events = it.events.filterNot { event -> event.id == eventId }) }
            } else {
                showMessage(R.string.operate_dac_failed_tips)
            }
        }
    }

    /**
     * Only the matching entry gets the new name and description, and only once the server has
     * accepted the change.
     */
    fun editEvent(eventId: String, name: String, description: String) {
        val current = stateFlow.value
        if (current.factory || !current.activated) return
        if (name.isBlank()) {
            showMessage(R.string.ai_config_name_empty_tip)
            return
        }
        if (description.isBlank()) {
            showMessage(R.string.ai_config_desc_empty_tip)
            return
        }
        viewModelScope.launch {
            if (eventRepository.editEvent(current.deviceId, eventId, name, description)) {
                changed = true
                stateFlow.update { state ->
                    state.copy(events = state.events.map {
                        if (it.id == eventId) it.copy(name = name, description = description) else it
                    })
                }
            } else {
                showMessage(R.string.operate_dac_failed_tips)
            }
        }
    }

    /**
     * UNKNOWN loads nothing; loadConfig and selectAgent never pass it here.
     */
    private suspend fun loadByKind(deviceId: String, kind: AgentDisplayKind) {
        when (kind) {
            AgentDisplayKind.ALMIGHTY -> loadAlmightyConfig(deviceId)
            AgentDisplayKind.PET_CARE,
            AgentDisplayKind.DOOR_CARE -> loadFactoryConfig(deviceId, kind)
            AgentDisplayKind.UNKNOWN -> Unit
        }
    }

    /**
     * The service status and event config are fetched one after the other, and any exception goes
     * to the caller's catch, so a failure leaves the previous state in place.
     */
    private suspend fun loadAlmightyConfig(deviceId: String) {
        val serviceStatus = eventRepository.loadServiceStatus(deviceId)
        val eventConfig = eventRepository.loadEventConfig(deviceId)
        val context = AgentContext(deviceId, AgentServiceKind.ALMIGHTY, 300051, AgentDisplayKind.ALMIGHTY)
        stateFlow.update {
            it.copy(
                title = HmBaseApplication.getInstance().getString(R.string.ai_agent_tab_almighty),
                expireDate = serviceStatus.expireDate,
                expired = serviceStatus.isExpired,
                agentKind = AgentDisplayKind.ALMIGHTY,
                agentContext = context,
                factory = false,
                activated = serviceStatus.activated,
                smartPush = eventConfig.smartPush,
                events = eventConfig.events
            )
        }
    }

    /**
     * The resolution is reused unless none is cached or it belongs to another device. The config
     * is taken from the cache, or fetched only when the state is subscribed. If the config's agent
     * differs from the requested kind, the events are shown disabled and the page is not
     * activated.
     */
    private suspend fun loadFactoryConfig(deviceId: String, kind: AgentDisplayKind) {
        val cachedResolution = factoryResolution
        val resolution = if (cachedResolution == null || cachedResolution.context?.deviceId != deviceId) {
            AgentServiceStateResolver.resolveFactory(deviceId)
        } else {
            cachedResolution
        }
        val state = resolution.state
        val context = AgentContext(deviceId, AgentServiceKind.AGENT_FACTORY, 400003, kind)
        val config = currentConfig ?: if (state.isSubscribed) agentRepository.getConfig(context) else null
        val configKind = config?.let { AgentServiceStateResolver.displayKindFor(it.agentId) }
        val configAligned = configKind == kind
        val activated = config?.isOpened == true
        val events = buildEventList(kind, config, configAligned)
        stateFlow.update {
            it.copy(
                title = HmBaseApplication.getInstance().getString(getTabTitleRes(kind)),
                expireDate = expireDateOf(state),
                expired = !state.canWrite || !activated,
                agentKind = kind,
                agentContext = context,
                factory = true,
                activated = configAligned && state.canWrite && activated,
                smartPush = config?.pushFlag == "7",
                events = events
            )
        }
    }

    private fun getTabTitleRes(kind: AgentDisplayKind): Int {
        return when (kind) {
            AgentDisplayKind.PET_CARE -> R.string.ai_agent_tab_pet
            AgentDisplayKind.DOOR_CARE -> R.string.ai_agent_tab_door
            else -> R.string.ai_agent_tab_almighty
        }
    }

    private fun expireDateOf(state: AgentServiceState): String {
        return when (state) {
            is AgentServiceState.Active -> state.expireDate
            is AgentServiceState.ExpiringSoon -> state.expireDate
            is AgentServiceState.Expired -> state.expireDate
            else -> ""
        }
    }

    /**
     * Prefers the config's own events: those with an ID of zero or less are skipped, a blank name
     * falls back to the preset's name, and events are editable only in "specified" mode. If the
     * config has no events, every preset is listed and enabled only when its ID is in eventIds.
     * For example, with presets 1 and 2 and eventIds [2], only 2 is enabled. When selected is
     * false, every event is disabled.
     */
    private fun buildEventList(kind: AgentDisplayKind, config: AgentConfigInfo?, selected: Boolean): List<IxteTixEventBean> {
        val presets = AgentPresetEvents.forDisplay(kind)
        val presetByEventId = presets.associateBy { it.eventId }
        val configEvents = config?.eventList.orEmpty()
        if (configEvents.isNotEmpty()) {
            return configEvents.filter { it.eventId > 0 }.map { event ->
                val preset = presetByEventId[event.eventId]
                val fallbackName = preset?.let { HmBaseApplication.getInstance().getString(it.nameRes) }.orEmpty()
                val enabled = selected && event.focusFlag == 1
                IxteTixEventBean(
                    id = event.eventId.toString(),
                    name = event.name.ifBlank { fallbackName },
                    description = event.description,
                    enabled = enabled,
                    editable = config?.eventMode == "specified",
                    showAgentActions = enabled
                )
            }
        }
        val selectedIds = config?.eventIds.orEmpty().toSet()
        return presets.map { preset ->
            IxteTixEventBean(
                id = preset.eventId.toString(),
                name = HmBaseApplication.getInstance().getString(preset.nameRes),
                description = HmBaseApplication.getInstance().getString(preset.descRes),
                enabled = selected && selectedIds.contains(preset.eventId),
                editable = true,
                showAgentActions = selected && selectedIds.contains(preset.eventId)
            )
        }
    }

    /**
     * Besides returning the list, this caches factoryResolution and currentConfig. ALMIGHTY is
     * added first and only if subscribed. A factory kind is added only when the fetched config
     * maps to a known display kind, which makes ALMIGHTY the default fallback in loadConfig.
     */
    private suspend fun resolveAvailableAgents(deviceId: String): List<AgentDisplayKind> {
        val almightyResolution = AgentServiceStateResolver.resolveAlmighty(deviceId)
        val factory = AgentServiceStateResolver.resolveFactory(deviceId)
        factoryResolution = factory
        currentConfig = factory.context?.let { context -> agentRepository.getConfig(context) }
        val factoryKind = currentConfig?.let { AgentServiceStateResolver.displayKindFor(it.agentId) }
            ?.takeIf { it != AgentDisplayKind.UNKNOWN }
        return buildList {
            if (almightyResolution.state.isSubscribed) add(AgentDisplayKind.ALMIGHTY)
            if (factoryKind != null) add(factoryKind)
        }
    }

    /**
     * Formats the string with args when any are given and uses the plain resource otherwise, then
     * shows it as a toast.
     */
    private fun showMessage(messageRes: Int, vararg args: Any) {
        val message = if (args.isEmpty()) {
            HmBaseApplication.getInstance().getString(messageRes)
        } else {
            HmBaseApplication.getInstance().getString(messageRes, *args)
        }
        showToast(message)
    }

    companion object
}
