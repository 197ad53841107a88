package com.torrelia.care.viewer.workmode

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The device's custom mode schedule: the mode run outside every plan and the plans, kept as the
 * JSON text {"DefaultExecMode":"0","Plan":[...]} on the device. selectedIndex is the plan being edited.
 */
data class CustomModeConfig(
    val defaultExecMode: String = "0",
    val plans: List<CustomModePlan> = emptyList(),
    val selectedIndex: Int = 0
) {
    private class Json(
        @SerializedName("DefaultExecMode") val defaultExecMode: String? = null,
        @SerializedName("Plan") val plan: List<CustomModePlan>? = null
    )

    fun toJson(): String = Gson().toJson(Json(defaultExecMode, plans))

    companion object {
        /** Parses the device JSON; text that does not parse gives an empty schedule. */
        fun fromJson(json: String?): CustomModeConfig {
            val node = runCatching { Gson().fromJson(json, Json::class.java) }.getOrNull()
                ?: return CustomModeConfig()
            return CustomModeConfig(node.defaultExecMode ?: "0", node.plan ?: emptyList())
        }

        fun parse(json: String?): CustomModeConfig = fromJson(json)
    }
}
