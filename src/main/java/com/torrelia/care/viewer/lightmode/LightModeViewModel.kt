/*
 * Holds the light-mode state for one device and keeps it in step with a cloud device-property
 * service. loadAll fetches the product's custom ability config and the device's stored light-mode
 * properties in parallel, decodes both from Base64 JSON, and merges them into LightModeUiState,
 * using product defaults where the device value is null or blank. switchMode, setCustomIndex and
 * setCustomPlans each build a property payload and post it through postSetLightMode, and they
 * change local state only after the server reports success. Every request reads the PaaS address
 * and token fresh from secure storage. Each action is wrapped in showLoading and hideLoading, and
 * its outcome is shown as a toast.
 */
package com.torrelia.care.viewer.lightmode

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hm.base.HmBaseApplication
import com.hm.base.network.paas.PaasTokenParser
import com.hm.bean.BaseRequestModuleRootData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.workmode.CustomModeConfig
import com.torrelia.care.viewer.workmode.GetDeviceCustomAbilityReq
import com.torrelia.care.viewer.workmode.GetProductCustomAbilityReq
import com.torrelia.care.viewer.workmode.ProductCustomDeviceConfig
import com.torrelia.framwork.baseflow.LoadingViewModel
import com.torrelia.framwork.network.JsonSerializer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import app.core.SecureMmkv

private const val TAG = "LightModeViewModel"

/**
 * State is exposed both as a StateFlow and as LiveData, and the StateFlow is the only source that
 * is written.
 */
class LightModeViewModel : LoadingViewModel() {
    private val mutableState = MutableStateFlow(LightModeUiState())
    val state: StateFlow<LightModeUiState> = mutableState.asStateFlow()
    private val mutableLiveState = MutableLiveData<LightModeUiState>()
    val liveState: LiveData<LightModeUiState> = mutableLiveState
    /**
     * The collector lives as long as viewModelScope and forwards each flow value with postValue,
     * so LiveData observers get it on the main thread, and several quick emissions may collapse
     * into the last one.
     */
    init {
        viewModelScope.launch {
            mutableState.collect { mutableLiveState.postValue(it) }
        }
    }

    /**
     * This is recomputed on every access rather than cached, so a token stored after the view
     * model was created is still picked up. When nothing is stored, the parser is given an empty
     * JSON object. The pair is destructured as (address, token).
     */
    private val paasCredentials: Pair<String, String>?
        get() = PaasTokenParser.parseToken(SecureMmkv.getString("user_paas_token", "{}"))

    /**
     * Only selectedIndex changes, but the payload is built from the whole patched state, so the
     * full custom config is sent again.
     */
    fun setCustomIndex(deviceId: String, index: Int) {
        persistPartial(deviceId) { st -> st.copy(customModeConfig = st.customModeConfig.copy(selectedIndex = index)) }
    }

    fun setCustomPlans(deviceId: String, plans: List<CustomModePlan>) {
        persistPartial(deviceId) { st -> st.copy(customModeConfig = st.customModeConfig.copy(plans = plans)) }
    }

    /**
     * A call for the same device and mode already in state is skipped without a request or a
     * toast.
     */
    fun switchMode(deviceId: String, newMode: String) {
        if (deviceId.isBlank()) {
            showMessage(R.string.light_mode_missing_did)
            return
        }
        if (state.value.deviceId == deviceId && state.value.currentMode == newMode) {
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // The payload carries the current custom config with only the mode replaced. State
                // stays untouched until the post succeeds, so a failure leaves currentMode at its
                // old value.
                val switchedState = state.value.copy(deviceId = deviceId)
                val payload = switchedState.toPropertyPayload().copy(mode = newMode)
                val result = postSetLightMode(deviceId, payload)
                if (result) {
                    mutableState.update { current ->
                        current.copy(deviceId = deviceId, currentMode = newMode)
                    }
                    showMessage(R.string.light_mode_switch_success)
                } else {
                    showMessage(R.string.light_mode_switch_fail)
                }
            } catch (t: Exception) {
                Logger.trace(TAG, "switchMode error: ${t.message}")
                showMessage(R.string.light_mode_switch_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * /设备影子属性更新协议
     */
    private fun LightModeUiState.toPropertyPayload(): LightModePropertyPayload = LightModePropertyPayload(
        mode = currentMode,
        customModeConfig = customModeConfig.toJson()
    )

    /**
     * 去掉首尾空白后按 Base64 解码，解码失败时返回去空白后的原文。
     */
    private fun String.decodeBase64(): String {
        // Example: "  aGk= " is trimmed to "aGk=" and decoded to "hi". Input such as plain JSON,
        // whose braces are not Base64 characters, makes decode throw, so that text comes back
        // trimmed but otherwise unchanged.
        val trimmed = trim()
        return try {
            val decoded = Base64.decode(trimmed.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            String(decoded, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            trimmed
        }
    }

    /**
     * 解析“产品自定义设备能力属性值”
     */
    private suspend fun fetchProductCustomAbilityRaw(
        passAddress: String,
        token: String,
        deviceId: String
    ): String? = withContext(Dispatchers.IO) {
        // Any exception, from the network, serialization or decoding, is logged and becomes null,
        // so callers see every failure only as a null result.
        runCatching {
            val reqBody = GetProductCustomAbilityReq(deviceId = deviceId)
            val params = BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")
            // The request body is serialized to JSON, encoded as UTF-8 and then Base64 with
            // NO_WRAP, so reqData carries no line breaks.
            params.reqData = Base64.encodeToString(
                JsonSerializer.serialize(reqBody).toByteArray(StandardCharsets.UTF_8),
                Base64.NO_WRAP
            )
            // A Retrofit service is built on each call for the address taken from the credentials.
            val api = RetrofitClient.getInstance().createRetrofit(passAddress)
                .create(ActivityStrategyApi::class.java)
            val response = api.getProductCustomAbility(token, params)
            val body = response.body()
            val cipher = response.body()?.respData
            // The result is null when there is no body, when the server flags failure or when
            // respData is missing. Otherwise respData is decoded into JSON text.
            if (body == null || !body.isSuccess || cipher == null) {
                null
            } else {
                cipher.decodeBase64()
            }
        }.getOrElse { e ->
            Logger.error(TAG, "fetchProductCustomAbilityRaw error: ${e.message}")
            null
        }
    }

    /**
     * 获取“设备自定义设备能力属性值”
     */
    private suspend fun fetchCustomAbilityRaw(
        passAddress: String,
        token: String,
        deviceId: String
    ): String? = withContext(Dispatchers.IO) {
        runCatching {
            // The envelope is the same as in the product fetch, but this body asks for the
            // device's own stored properties instead of the product-level config.
            val reqBody = GetDeviceCustomAbilityReq(deviceId, "Device")
            val params = BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")
            params.reqData = Base64.encodeToString(
                JsonSerializer.serialize(reqBody).toByteArray(StandardCharsets.UTF_8),
                Base64.NO_WRAP
            )
            val api = RetrofitClient.getInstance().createRetrofit(passAddress)
                .create(ActivityStrategyApi::class.java)
            val response = api.getDeviceCustomAbility(token, params)
            val body = response.body()
            val cipher = response.body()?.respData
            if (body == null || !body.isSuccess || cipher == null) {
                null
            } else {
                cipher.decodeBase64()
            }
        }.getOrElse { e ->
            Logger.error(TAG, "fetchCustomAbilityRaw error: ${e.message}")
            null
        }
    }

    /**
     * 加载产品配置与设备影子数据，并合并为 UI 状态。
     */
    fun loadAll(deviceId: String, isRefresh: Boolean = false) {
        // A blank id is rejected before any loading indicator is shown. isRefresh only decides how
        // refreshTime is set.
        if (deviceId.isBlank()) {
            showMessage(R.string.light_mode_missing_did)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                val credentials = paasCredentials
                if (credentials == null) {
                    showMessage(R.string.light_mode_token_invalid)
                    return@launch
                }
                val (passAddress, token) = credentials

                // 并发加载产品配置与设备影子属性。
                val productRawDeferred = async { fetchProductCustomAbilityRaw(passAddress, token, deviceId) }
                // Both requests start before either is awaited, so the wait is about as long as
                // the slower one, and both results are required.
                val deviceRawDeferred = async { fetchCustomAbilityRaw(passAddress, token, deviceId) }
                val productRaw = productRawDeferred.await()
                val deviceRaw = deviceRawDeferred.await()

                // A missing result aborts the load and keeps the previous state. The return sits
                // inside try, so finally still hides the loading indicator.
                if (productRaw == null || deviceRaw == null) {
                    showMessage(R.string.light_mode_load_fail)
                    return@launch
                }

                // 1) product.properties -> LightModeProductConfig
                val productConfigNode = runCatching {
                    JsonSerializer.deserialize(productRaw, ProductCustomDeviceConfig::class.java)
                }.getOrNull()
                // A parse failure and a missing deviceConfig are handled alike, with the load-fail
                // message and an abort.
                val deviceConfig = productConfigNode?.deviceConfig ?: run {
                    showMessage(R.string.light_mode_load_fail)
                    return@launch
                }
                val productConfig = LightModeConfigMapper.toProductConfig(deviceConfig)

                // 2) device.properties -> mode/customModeConfig
                val deviceLightMode = runCatching {
                    // The device JSON must contain device.lightMode. If parsing fails or either
                    // level is absent, the load aborts the same way.
                    JsonSerializer.deserialize(deviceRaw, GetDeviceCustomAbilityDataNodeLight::class.java)
                }.getOrNull()?.device?.lightMode ?: run {
                    showMessage(R.string.light_mode_load_fail)
                    return@launch
                }
                // refreshTime gets the current time only on a refresh. A normal load resets it to
                // 0, even if an earlier refresh set it.
                val refreshTimeLong = if (isRefresh) System.currentTimeMillis() else 0L
                Logger.trace(
                    TAG,
                    "loadAll refreshTImeLong：${refreshTimeLong}，props: ${deviceLightMode},productConfig:${productConfig}"
                )
                // Support depends only on whether mode is non-null, while the shown mode falls
                // back to productConfig.defaultMode when it is null or blank, so a blank mode
                // counts as supported yet shows the default. The custom config falls back to the
                // product default JSON in the same way before fromJson parses it.
                mutableState.update {
                    it.copy(
                        productConfig = productConfig,
                        isLightModeSupported = deviceLightMode.mode != null,
                        deviceId = deviceId,
                        refreshTime = refreshTimeLong,
                        currentMode =( deviceLightMode.mode?.takeIf { it.isNotBlank() }
                            ?: productConfig.defaultMode),
                        customModeConfig = CustomModeConfig.fromJson(
                            deviceLightMode.customModeConfig?.takeIf { it.isNotBlank() }
                                ?: productConfig.defaultCustomModeConfig
                        )

                    )
                }
            } catch (t: Exception) {
                Logger.trace(TAG, "loadAll error: ${t.message}")
                showMessage(R.string.light_mode_load_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 先把最新配置写入云端，成功后再更新本地状态。
     */
    private fun persistPartial(
        deviceId: String,
        patch: (LightModeUiState) -> LightModeUiState
    ) {
        if (deviceId.isBlank()) {
            showMessage(R.string.light_mode_missing_did)
            return
        }
        viewModelScope.launch {
            showLoading()
            try {
                // The patch is applied to a snapshot, and local state changes only after the cloud
                // accepts it. On success the patch is applied again to the current state, so changes
                // made to state while the request was in flight are kept.
                val modelNext = patch(mutableState.value.copy(deviceId = deviceId))
                val payload = modelNext.toPropertyPayload()
                // A false result, whether from the server or from missing credentials, leaves
                // state as it was, so the UI keeps the previous index or plans.
                val result = postSetLightMode(deviceId, payload)
                if (result) {
                    mutableState.update { current -> patch(current.copy(deviceId = deviceId)) }
                    showMessage(R.string.light_mode_save_success)
                } else {
                    showMessage(R.string.light_mode_save_fail)
                }
            } catch (t: Exception) {
                Logger.trace(TAG, "persistPartial error: ${t.message}")
                showMessage(R.string.light_mode_save_fail)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 调用底座对接接口并把自定义配置写入设备能力属性。
     */
    private suspend fun postSetLightMode(
        deviceId: String,
        payload: LightModePropertyPayload
    ): Boolean {
        // Without parseable credentials this returns false and sends no request. Callers report
        // that as an ordinary save or switch failure.
        val credentials = paasCredentials ?: return false
        val (passAddress, token) = credentials

        // customModeConfig is sent only when the product's supportedModes contains "4". Otherwise
        // it is cleared and only the mode goes out. The check reads productConfig from the current
        // state at call time.
        val requestPayload = if (state.value.productConfig.supportedModes.contains("4")) {
            payload
        } else {
            payload.copy( customModeConfig = null)
        }
        return withContext(Dispatchers.IO) {
            runCatching {
                val reqBody = SetDeviceCustomAbilityLightBody(
                    deviceId = deviceId,
                    device = requestPayload
                )
                val params = BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")
                params.reqData = Base64.encodeToString(
                    JsonSerializer.serialize(reqBody).toByteArray(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
                )
                val api = RetrofitClient.getInstance().createRetrofit(passAddress)
                    .create(ActivityStrategyApi::class.java)
                val response = api.setDeviceCustomAbility(token, params)
                val body = response.body()
                // Success requires a non-null body whose isSuccess is true. An HTTP error with no
                // body gives false, and a thrown exception is logged and also gives false.
                body?.isSuccess == true
            }.getOrElse { e ->
                Logger.error(TAG, "postSetLightMode error: ${e.message}")
                false
            }
        }
    }

    /**
     * The string is resolved through the application instance, so no Activity context is needed,
     * and the toast goes through the base class's showToast.
     */
    private fun showMessage(messageResId: Int) {
        val reason = HmBaseApplication.getInstance().getString(messageResId)
        showToast(reason)
    }
}
