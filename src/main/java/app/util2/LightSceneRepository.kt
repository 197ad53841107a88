package app.util2

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.torrelia.framwork.bean.prop.LightControlBuss

/**
 * The built-in light of a device and the JSON of its business state (LightControlBuss) for each
 * change: a mode or manual values, and adding, editing, saving or deleting a scene mode.
 */
object LightSceneRepository {
    private const val MAX_MODES = 6
    private val gson = Gson()

    fun getLightIoTBean(deviceId: String?): InnerIoTBean? =
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTBean(AIIoTTypeEnum.INNER_LAMP)

    fun findLightBean(deviceId: String?): InnerIoTBean? = getLightIoTBean(deviceId)

    private fun readBuss(bean: InnerIoTBean): LightControlBuss {
        val json = bean.getBuss()
        return if (json.isNullOrEmpty()) LightControlBuss() else gson.fromJson(json, LightControlBuss::class.java) ?: LightControlBuss()
    }

    fun buildBussJson(buss: LightControlBuss, bean: InnerIoTBean): String = gson.toJson(buss)

    /** Selects modeId ("0" for manual) with the given values. */
    fun buildModeJson(bean: InnerIoTBean, modeId: String, brightness: String, colorTemperature: String): String {
        val buss = readBuss(bean)
        buss.curModeId = modeId
        buss.brightness = brightness
        buss.colorTemperature = colorTemperature
        return gson.toJson(buss)
    }

    /** Adds a mode under the next free id; empty when the mode list is full. */
    fun buildAddSceneJson(bean: InnerIoTBean, name: String, brightness: Int, colorTemperature: Int): String {
        val buss = readBuss(bean)
        if (buss.modeList.size >= MAX_MODES) return ""
        val id = (buss.modeList.maxOfOrNull { it.modeId.toIntOrNull() ?: 0 } ?: 0) + 1
        buss.modeList.add(LightControlBuss.Mode(id.toString(), name, brightness.toString(), colorTemperature.toString()))
        return gson.toJson(buss)
    }

    /** Changes a mode's name and values; empty when there is no such mode. */
    fun buildUpdateBean(bean: InnerIoTBean, modeId: String, name: String, brightness: Int, colorTemperature: Int): String {
        val buss = readBuss(bean)
        val mode = buss.modeList.firstOrNull { it.modeId == modeId } ?: return ""
        mode.name = name
        mode.brightness = brightness.toString()
        mode.colorTemperature = colorTemperature.toString()
        return gson.toJson(buss)
    }

    /** Changes a mode and makes it the current one. */
    fun buildSaveBean(bean: InnerIoTBean, modeId: String, name: String, brightness: Int, colorTemperature: Int): String {
        val json = buildUpdateBean(bean, modeId, name, brightness, colorTemperature)
        if (json.isEmpty()) return json
        val buss = gson.fromJson(json, LightControlBuss::class.java)
        buss.curModeId = modeId
        buss.brightness = brightness.toString()
        buss.colorTemperature = colorTemperature.toString()
        return gson.toJson(buss)
    }

    /** Removes a mode; if it was current the light returns to manual values. */
    fun buildDeleteBean(bean: InnerIoTBean, modeId: String): String {
        val buss = readBuss(bean)
        if (!buss.modeList.removeAll { it.modeId == modeId }) return ""
        if (buss.curModeId == modeId) buss.curModeId = "0"
        return gson.toJson(buss)
    }
}
