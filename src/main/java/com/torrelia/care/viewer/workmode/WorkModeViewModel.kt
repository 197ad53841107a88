/*
 * Holds one work-mode UI state for a device, fills it from the cloud and saves edits back to it,
 * mirroring every state value into LiveData. `loadAll` fetches product limits and device values in
 * parallel, and `load` fetches device values only. Each fetch sends a base64-wrapped JSON request
 * and decodes a base64 response, then clamps the values into a fresh `WorkModeUiState`. The
 * `update*` methods read `productConfig` from the current state, which only `loadAll` replaces, so
 * their feature checks and clamps depend on a prior `loadAll`. Saves post through
 * `postSetWorkMode`, and the state changes only after the cloud reports success.
 */
package com.torrelia.care.viewer.workmode

import android.util.Base64
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.SecureMmkv
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import com.hm.base.HmBaseApplication
import com.hm.base.network.paas.PaasTokenParser
import com.hm.bean.BaseRequestModuleRootData
import com.torrelia.care.viewer.R
import com.torrelia.framwork.baseflow.LoadingViewModel
import com.torrelia.framwork.network.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Work mode ViewModel: loads and saves the device work mode config via [RetrofitClient] + [ActivityStrategyApi].
 */
class WorkModeViewModel : LoadingViewModel() {

    /**
     * Always replaced as a whole through `update` after a successful load or save, and never
     * mutated field by field, so observers see either the old or the new complete state.
     */
    private val mutableState = MutableStateFlow(WorkModeUiState())
    val state: StateFlow<WorkModeUiState> = mutableState.asStateFlow()

    /**
     * A LiveData copy of `state` for view code that observes LiveData rather than collecting
     * flows.
     */
    private val mutableLiveState = MutableLiveData<WorkModeUiState>()
    val liveState: LiveData<WorkModeUiState> = mutableLiveState

    /**
     * A StateFlow emits its current value on collection, so `liveState` receives the initial
     * `WorkModeUiState()` at once. `postValue` lets the collector run off the main thread, and
     * rapid updates may collapse into the latest value.
     */
    init {
        viewModelScope.launch {
            mutableState.collect {
                mutableLiveState.postValue(it)
            }
        }
    }

    /**
     * Reads the stored token JSON, falling back to "{}" when none is stored. Returns null when the
     * parser finds no pair. The first value is passed to `createRetrofit` as the server address,
     * and the second is sent with each request.
     */
    private fun getAuthPair(): Pair<String, String>? {
        val json = SecureMmkv.getString("user_paas_token", "{}")
        return PaasTokenParser.parseToken(json)
    }

    /** Apply [patch] to the current state, send it to the cloud and keep it in state on success. Shows loading while saving. */
    private fun persistPartial(deviceId: String, patch: (WorkModeUiState) -> WorkModeUiState) {
        // Checked before launching, so a blank id shows a message without toggling loading.
        if (deviceId.isBlank()) {
            showMessageRes(R.string.work_mode_missing_did)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // The patch runs on a copy of the current state stamped with the target
                // `deviceId`, so the payload built from it carries that id even if the state held
                // another device.
                val newState = patch(state.value.copy(deviceId = deviceId))
                val payload = newState.toPropertyPayload()
                // The new state is only committed after the cloud confirms it. On failure the
                // previous values stay in place for the UI.
                val success = postSetWorkMode(deviceId, payload)
                if (success) {
                    mutableState.update { newState }
                    showMessageRes(R.string.work_mode_save_success)
                } else {
                    showMessageRes(R.string.work_mode_save_fail)
                }
            } catch (e: Exception) {
                Logger.trace("WorkModeViewModel", "persistPartial error: ${e.message}")
                showMessageRes(R.string.work_mode_save_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /** Update AOV capture frame rate, persist, and emit. No-op if product does not support. */
    fun updateAovCaptureFrameRate(deviceId: String, frameRate: Int) {
        // The range is read here, before the save, so the clamp uses the limits loaded at call
        // time. For example, with limits 1..10, a request of 15 is saved as 10.
        val config = state.value.productConfig
        if (!config.supportsCaptureFrameRate) return
        persistPartial(deviceId) { st ->
            st.copy(aovFrameSeconds = frameRate.coerceIn(config.captureFrameRateMin, config.captureFrameRateMax))
        }
    }

    /** Update AOV auto switch power, persist, and emit. No-op if product does not support. */
    fun updateAovAutoSwitchPower(deviceId: String, autoSwitchPower: Int) {
        // Clamped to the product's limits. For example, with 0..100, an input of 150 is stored as
        // 100 and -5 as 0.
        val config = state.value.productConfig
        if (!config.supportsAovAutoSwitch) return
        persistPartial(deviceId) { st ->
            st.copy(aovAutoSwitchPower = autoSwitchPower.coerceIn(config.aovAutoSwitchMin, config.aovAutoSwitchMax))
        }
    }

    /** Update selected custom mode index, persist, and emit. */
    fun updateCustomModeIndex(deviceId: String, customModeIndex: Int) {
        // The index is not checked against the size of `plans` here. It is stored as given.
        if (!state.value.productConfig.supportsCustomMode) return
        persistPartial(deviceId) { st ->
            st.copy(customModeConfig = st.customModeConfig.copy(selectedIndex = customModeIndex))
        }
    }

    /** Update custom mode plans, persist, and emit. */
    fun updateCustomModePlans(deviceId: String, plans: List<CustomModePlan>) {
        // Replaces the whole plan list rather than merging with the existing plans.
        if (!state.value.productConfig.supportsCustomMode) return
        persistPartial(deviceId) { st ->
            st.copy(customModeConfig = st.customModeConfig.copy(plans = plans))
        }
    }

    /** Update long power auto switch power, persist, and emit. No-op if product does not support. */
    fun updateLongPowerAutoSwitchPower(deviceId: String, power: Int) {
        // Same pattern as the AOV setters: feature check first, then a clamp to
        // `longPowerMin..longPowerMax`.
        val config = state.value.productConfig
        if (!config.supportsLongPower) return
        persistPartial(deviceId) { st ->
            st.copy(longPowerAutoSwitchPower = power.coerceIn(config.longPowerMin, config.longPowerMax))
        }
    }

    /** Show a localized message. */
    private fun showMessageRes(@StringRes resId: Int) {
        // Resolves the string through the application instance, so no Activity context is needed.
        showToast(HmBaseApplication.getInstance().getString(resId))
    }

    /** Decode base64-String from [BaseResponseModulesData.respData]; returns the trimmed input if decoding fails. */
    private fun decodeBase64(base64: String): String {
        // Input is trimmed first so surrounding whitespace or newlines do not break decoding.
        val trimmed = base64.trim()
        return try {
            Base64.decode(trimmed.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8)
        } catch (_: Exception) {
            // Non-base64 input is returned trimmed rather than failing, so callers may receive the
            // raw text and then parse it directly.
            trimmed
        }
    }

    /** Network: set device custom ability. Returns true if the cloud reports success. */
    suspend fun postSetWorkMode(deviceId: String, payload: WorkModePropertyPayload): Boolean {
        // Without stored auth, returns false before any request is made.
        val (passAddress, token) = getAuthPair() ?: return false
        // Runs on the IO dispatcher. Catching Throwable turns any network, serialization or
        // Retrofit error into false, so this function does not throw to its callers.
        return withContext(Dispatchers.IO) {
            try {
                val setBody = SetDeviceCustomAbilityBody(
                    deviceId = deviceId,
                    properties = GetDeviceCustomProperties(workMode = payload)
                )
                // The envelope carries the request JSON as UTF-8 bytes, base64 encoded without
                // line breaks, in `reqData`.
                val rootData = BaseRequestModuleRootData("PRODUCT_KEY_PLACEHOLDER", "RESOURCE_KEY_PLACEHOLDER")
                val reqJson = JsonSerializer.serialize(setBody)
                Logger.trace("WorkModeViewModel", "setDeviceCustomAbility payload=$reqJson")
                rootData.reqData = Base64.encodeToString(reqJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                // A Retrofit service is created for the stored address on every call.
                val api = RetrofitClient.getInstance().createRetrofit(passAddress).create(ActivityStrategyApi::class.java)
                val response = api.setDeviceCustomAbility(token, rootData)
                // Counts as success only when a body exists and `isSuccess()` is true. A null body
                // counts as failure.
                val ok = response.body()?.isSuccess() == true
                Logger.trace("WorkModeViewModel", "setDeviceCustomAbility success=$ok code=${response.body()?.code}")
                ok
            } catch (e: Throwable) {
                Logger.error("WorkModeViewModel", "setDeviceCustomAbility error: ${e.message}")
                false
            }
        }
    }

    /** Parse body properties string to Int; return defValue if null, blank or invalid. */
    fun parseIntOrDefault(value: String?, defValue: Int): Int {
        // For example, "45" gives 45, while null, "", "4.5" and " 42" all give `defValue`, because
        // `toIntOrNull` rejects decimals and surrounding spaces.
        if (value.isNullOrBlank()) return defValue
        return value.toIntOrNull() ?: defValue
    }

    /**
     * Network: get device custom ability (dataType "Device").
     * Returns the decoded response data or null on failure.
     */
    private suspend fun fetchCustomAbilityRaw(passAddress: String, token: String, deviceId: String): String? =
        withContext(Dispatchers.IO) {
            // Same envelope as the save request, asking for the data of type "Device" for this id.
            try {
                val getBody = GetDeviceCustomAbilityReq(deviceId = deviceId, dataType = "Device")
                val rootData = BaseRequestModuleRootData("PRODUCT_KEY_PLACEHOLDER", "RESOURCE_KEY_PLACEHOLDER")
                val reqJson = JsonSerializer.serialize(getBody)
                rootData.reqData = Base64.encodeToString(reqJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val api = RetrofitClient.getInstance().createRetrofit(passAddress).create(ActivityStrategyApi::class.java)
                val response = api.getDeviceCustomAbility(token, rootData)
                val body = response.body()
                // A null body or a non-success result gives null. A success with no `respData`
                // also ends in null, through the `let`.
                if (body?.isSuccess() != true) {
                    Logger.trace("WorkModeViewModel", "getDeviceCustomAbility fail code=${response.body()?.code}")
                    return@withContext null
                }
                body.respData?.let { base64 -> decodeBase64(base64) }
            } catch (e: Throwable) {
                Logger.error("WorkModeViewModel", "fetchCustomAbilityRaw error: ${e.message}")
                null
            }
        }

    /** Network: get product custom ability. Returns the decoded response data or null on failure. */
    private suspend fun fetchProductCustomAbilityRaw(passAddress: String, token: String, deviceId: String): String? =
        withContext(Dispatchers.IO) {
            try {
                // The product request carries only the device id, and the server resolves the
                // product from it.
                val getBody = GetProductCustomAbilityReq(deviceId = deviceId)
                val rootData = BaseRequestModuleRootData("PRODUCT_KEY_PLACEHOLDER", "RESOURCE_KEY_PLACEHOLDER")
                val reqJson = JsonSerializer.serialize(getBody)
                rootData.reqData = Base64.encodeToString(reqJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                val api = RetrofitClient.getInstance().createRetrofit(passAddress).create(ActivityStrategyApi::class.java)
                val response = api.getProductCustomAbility(token, rootData)
                val body = response.body()
                if (body?.isSuccess() != true) {
                    Logger.trace("WorkModeViewModel", "getProductCustomAbility fail code=${response.body()?.code}")
                    return@withContext null
                }
                body.respData?.let { base64 -> decodeBase64(base64) }
            } catch (e: Throwable) {
                Logger.error("WorkModeViewModel", "fetchProductCustomAbilityRaw error: ${e.message}")
                null
            }
        }

    /**
     * Switch work mode by updating cloud. On success update state.
     */
    fun switchMode(deviceId: String, newMode: String) {
        // Same blank-id guard as `persistPartial`, applied before any loading state is shown.
        if (deviceId.isBlank()) {
            showMessageRes(R.string.work_mode_missing_did)
            return
        }
        // Skips the request only when both the device and the mode already match. The same mode on
        // a different device still posts.
        if (state.value.deviceId == deviceId && state.value.currentMode == newMode) return
        viewModelScope.launch {
            showLoading()
            try {
                val payload = createModePayload(newMode)
                val success = postSetWorkMode(deviceId, payload)
                if (success) {
                    // Merges only `deviceId` and `currentMode` into whatever state is current when
                    // the save finishes, unlike `persistPartial`, which commits its fully patched
                    // copy.
                    mutableState.update { s -> s.copy(deviceId = deviceId, currentMode = newMode) }
                    showMessageRes(R.string.work_mode_save_success)
                } else {
                    showMessageRes(R.string.work_mode_save_fail)
                }
            } catch (e: Exception) {
                Logger.trace("WorkModeViewModel", "switchMode error: ${e.message}")
                showMessageRes(R.string.work_mode_save_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * The device-only load uses fixed fallbacks and ranges instead of product limits, and leaves
     * `productConfig` at the constructor default.
     */
    fun load(deviceId: String) {
        if (deviceId.isBlank()) {
            showMessageRes(R.string.work_mode_missing_did)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // Returning from the launch still runs `finally`, so loading is hidden on every
                // exit path.
                val auth = getAuthPair() ?: run {
                    showMessageRes(R.string.work_mode_token_invalid)
                    return@launch
                }
                val (passAddress, token) = auth
                val raw = fetchCustomAbilityRaw(passAddress, token, deviceId) ?: run {
                    showMessageRes(R.string.work_mode_load_fail)
                    return@launch
                }
                Logger.trace("WorkModeViewModel", "load decoded: $raw", )
                // Parse errors become null here and end in the same missing-WorkMode message as an
                // absent node.
                val body = runCatching {
                    JsonSerializer.deserialize(raw, GetDeviceCustomAbilityDataNode::class.java)
                }.getOrNull()
                val workModeProps = body?.device?.workMode
                if (workModeProps == null) {
                    Logger.trace("WorkModeViewModel", "load decoded but no WorkMode: $raw")
                    showMessageRes(R.string.work_mode_load_fail)
                    return@launch
                }
                Logger.trace("WorkModeViewModel", "load decoded WorkModeUiState: $workModeProps")
                // For example, `aovAutoSwitchPower` "120" becomes 100, a missing frame rate
                // becomes 1, and a blank mode becomes "1". `isWorkModeSupported` is true whenever
                // the mode key is present, even if blank.
                val newState = WorkModeUiState(
                    deviceId = deviceId,
                    currentMode = workModeProps.mode?.takeIf { it.isNotBlank() } ?: "1",
                    aovAutoSwitchPower = parseIntOrDefault(workModeProps.aovAutoSwitchPower, 30).coerceIn(0, 100),
                    aovFrameSeconds = parseIntOrDefault(workModeProps.aovCaptureFrameRate, 1).coerceIn(1, 10),
                    longPowerAutoSwitchPower = parseIntOrDefault(workModeProps.longPowerAutoSwitchPower, 20).coerceIn(0, 100),
                    customModeConfig = CustomModeConfig.parse(
                        workModeProps.customModeConfig?.takeIf { it.isNotBlank() } ?: WorkModeDefaults.getDefaultConfigJson()
                    ),
                    isWorkModeSupported = workModeProps.mode != null
                )
                mutableState.update { newState }
            } catch (e: Exception) {
                Logger.trace("WorkModeViewModel", "load error: ${e.message}")
                showMessageRes(R.string.work_mode_load_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Load product ability and device ability concurrently using one auth, parse both, and update state.
     */
    fun loadAll(deviceId: String) {
        // Loads product limits and device values together and builds state from both.
        if (deviceId.isBlank()) {
            showMessageRes(R.string.work_mode_missing_did)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                val auth = getAuthPair() ?: run {
                    showMessageRes(R.string.work_mode_token_invalid)
                    return@launch
                }
                val (passAddress, token) = auth
                // Both requests start before either is awaited, so they run concurrently. Each
                // catches its own errors, so failure shows up only as a null result, not as an
                // exception from `await`.
                val productDeferred = async { fetchProductCustomAbilityRaw(passAddress, token, deviceId) }
                val deviceDeferred = async { fetchCustomAbilityRaw(passAddress, token, deviceId) }
                val productRaw = productDeferred.await()
                val deviceRaw = deviceDeferred.await()
                // Either fetch failing aborts the whole load, and the state stays as it was.
                if (productRaw == null || deviceRaw == null) {
                    Logger.trace("WorkModeViewModel", "loadAll: one or both fetches returned null")
                    showMessageRes(R.string.work_mode_load_fail)
                    return@launch
                }
                Logger.info("WorkModeViewModel", "loadAll: productDecoded $productRaw")
                Logger.info("WorkModeViewModel", "loadAll: deviceDecoded $deviceRaw")
                val productBody = runCatching {
                    JsonSerializer.deserialize(productRaw, ProductCustomDeviceConfig::class.java)
                }.getOrNull()
                // Without a product config the device values are not applied at all, because every
                // clamp and default below comes from it.
                val deviceConfig = productBody?.deviceConfig
                if (deviceConfig == null) {
                    Logger.trace("WorkModeViewModel", "loadAll productConfig: is null")
                    showMessageRes(R.string.work_mode_load_fail)
                    return@launch
                }
                val productConfig = deviceConfig.toProductConfig()
                Logger.trace("WorkModeViewModel", "loadAll productConfig: $productConfig")
                val deviceBody = runCatching {
                    JsonSerializer.deserialize(deviceRaw, GetDeviceCustomAbilityDataNode::class.java)
                }.getOrNull()
                val workModeProps = deviceBody?.device?.workMode ?: run {
                    Logger.trace("WorkModeViewModel", "loadAll: no device properties in $deviceRaw")
                    showMessageRes(R.string.work_mode_load_fail)
                    return@launch
                }
                Logger.trace("WorkModeViewModel", "loadAll device properties: $workModeProps")
                // Defaults and clamps come from the product's limits. For example, with aov limits
                // 10..90 and default 30, a missing value gives 30, "5" gives 10 and "95" gives 90.
                // `coerceIn` throws if a min exceeds its max, and the outer catch reports that as
                // a load failure.
                val newState = WorkModeUiState(
                    productConfig = productConfig,
                    deviceId = deviceId,
                    currentMode = workModeProps.mode?.takeIf { it.isNotBlank() } ?: productConfig.defaultMode,
                    aovAutoSwitchPower = parseIntOrDefault(workModeProps.aovAutoSwitchPower, productConfig.aovAutoSwitchDefault)
                        .coerceIn(productConfig.aovAutoSwitchMin, productConfig.aovAutoSwitchMax),
                    aovFrameSeconds = parseIntOrDefault(workModeProps.aovCaptureFrameRate, productConfig.captureFrameRateDefault)
                        .coerceIn(productConfig.captureFrameRateMin, productConfig.captureFrameRateMax),
                    longPowerAutoSwitchPower = parseIntOrDefault(workModeProps.longPowerAutoSwitchPower, productConfig.longPowerDefault)
                        .coerceIn(productConfig.longPowerMin, productConfig.longPowerMax),
                    customModeConfig = CustomModeConfig.parse(
                        workModeProps.customModeConfig?.takeIf { it.isNotBlank() } ?: productConfig.defaultCustomModeConfig
                    ),
                    isWorkModeSupported = workModeProps.mode != null
                )
                // Replaces the whole state, including `productConfig`, which the `update*` methods
                // then use for their checks and clamps.
                mutableState.update { newState }
            } catch (e: Exception) {
                Logger.trace("WorkModeViewModel", "loadAll error: ${e.message}")
                showMessageRes(R.string.work_mode_load_fail)
            } finally {
                hideLoading()
            }
        }
    }
}
