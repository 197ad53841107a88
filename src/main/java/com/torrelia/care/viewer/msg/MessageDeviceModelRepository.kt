/*
 * Loads the event-type menu for a device on the IO dispatcher, falling back to
 * buildDefaultMenuList() whenever it cannot produce one. loadEventTypeMenuList builds a
 * device-model request, sends it through PaasV3RequestManager and passes the response to
 * parseMenuResponse. parseMenuResponse decodes the body, parses it as DeviceModelData and turns it
 * into menus with MessageListBuilder. A blank id, the DebugFault hook, a null response, a thrown
 * error, a failed HTTP or body status, a null parse and an empty menu all end in the default list
 * rather than an error.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.network.paas.PaasV3RequestManager
import com.hm.bean.BaseResponseModulesData
import com.torrelia.care.viewer.aisearch.common.AiApiService
import com.torrelia.framwork.network.JsonSerializer
import debug.DebugFault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger
import retrofit2.Response

class MessageDeviceModelRepository {

    suspend fun loadEventTypeMenuList(deviceId: String): ArrayList<EventTypeMenu> = withContext(Dispatchers.IO) {
        // A blank id skips the network call entirely.
        if (deviceId.isBlank()) return@withContext buildDefaultMenuList()
        // When DebugFault.shouldFail is true for "GetDeviceModel", the call is skipped and
        // defaults are returned, the same as a real failure.
        if (DebugFault.shouldFail("GetDeviceModel")) {
            Logger.trace(
                "MessageDeviceModelRepository",
                "[DebugFault] GetDeviceModel 模拟异常 deviceId=$deviceId"
            )
            return@withContext buildDefaultMenuList()
        }
        try {
            // The request asks for one module with fixed values, plus the current language from
            // ZJUtil.
            val requestData = DeviceGetDeviceModelRequest(
                deviceId,
                ZJUtil.getCurLanguage().toString(),
                listOf(
                    DeviceModelModuleRequest(
                        "1057",
                        "0"
                    )
                )
            )
            val body = PaasV3RequestManager.buildRootRequest(requestData)
            val response = PaasV3RequestManager.executeV3(
                AiApiService::class.java,
                body,
                AiApiService::getDeviceModel
            )
            // A null response from executeV3 is not parsed; it falls back to defaults.
            if (response == null) {
                Logger.trace("MessageDeviceModelRepository", "loadEventTypeMenuList no paas deviceId=$deviceId")
                buildDefaultMenuList()
            } else {
                parseMenuResponse(response, deviceId)
            }
        } catch (e: Throwable) {
            Logger.trace(
                "MessageDeviceModelRepository",
                "loadEventTypeMenuList error deviceId=$deviceId msg=${e.message}"
            )
            buildDefaultMenuList()
        }
    }

    private fun parseMenuResponse(
        response: Response<BaseResponseModulesData<String>>,
        deviceId: String
    ): ArrayList<EventTypeMenu> {
        val httpBody = response.body()
        // All three checks must pass: HTTP success, a non-null body and the body's own isSuccess
        // flag; otherwise the HTTP code and body code are logged and defaults returned.
        if (response.isSuccessful && httpBody != null && httpBody.isSuccess) {
            // A null respData is decoded as an empty string.
            val decoded = PaasV3RequestManager.decodeResponse(httpBody.respData.orEmpty())
            Logger.trace(
                "MessageDeviceModelRepository",
                "loadEventTypeMenuList decoded deviceId=$deviceId length=${decoded.length}"
            )
            val model = JsonSerializer.fromJson(decoded, DeviceModelData::class.java)
            if (model == null) {
                return buildDefaultMenuList().also {
                    Logger.trace("MessageDeviceModelRepository", "loadEventTypeMenuList parse null deviceId=$deviceId")
                }
            }
            val menuList = MessageListBuilder.buildEventMenu(model)
            Logger.trace(
                "MessageDeviceModelRepository",
                "loadEventTypeMenuList success deviceId=$deviceId size=${menuList.size}"
            )
            // A model that parses but builds no menus still yields the default list.
            return if (menuList.isEmpty()) buildDefaultMenuList() else menuList
        }
        Logger.trace(
            "MessageDeviceModelRepository",
            "loadEventTypeMenuList fail deviceId=$deviceId http=${response.code()} code=${httpBody?.code}"
        )
        return buildDefaultMenuList()
    }

    /**
     * Each default entry is copied with copy() into a new ArrayList, so callers get their own list
     * and their own top-level item objects.
     */
    fun buildDefaultMenuList(): ArrayList<EventTypeMenu> =
        ArrayList(defaultEventTypeMenus().map { it.copy() })
}
