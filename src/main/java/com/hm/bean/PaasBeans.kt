package com.hm.bean

import com.google.gson.annotations.SerializedName

/** An IoT module of a device: its type and its index among modules of that type. */
data class BussIotData(
    @SerializedName("IoTType") val ioTType: Int,
    @SerializedName("IoTId") val ioTId: Int,
)

/** An inner IoT module addressed by type and index. */
data class InnerIotModule(
    @SerializedName("IoTType") val ioTType: Int,
    @SerializedName("IoTId") val ioTId: Int,
)

/** Read request for the given modules of a device. */
data class BaseRequestGetModuleData(
    @SerializedName("DID") val did: String,
    @SerializedName("ModuleList") val moduleList: List<BussIotData>,
)

/** Device model request for the given modules in the app language. */
data class GetDeviceModelReq(
    @SerializedName("DID") val did: String,
    @SerializedName("Language") val language: String,
    @SerializedName("ModuleList") val moduleList: List<InnerIotModule>,
)

/** Modules of a read answer. */
data class BussModuleListData<T>(@SerializedName("ModuleList") val moduleList: List<T> = emptyList())

/** A PaaS request: the JSON body, Base64-encoded. */
data class PaasNetReq(@SerializedName("ReqData") val reqData: String)

/** A PaaS answer; data is the Base64-encoded JSON body. */
data class PaasNetResp(
    @SerializedName("Code") val code: String? = null,
    @SerializedName("RespData") val data: String = "",
) {
    fun isSuccess(): Boolean = code == "0" || code == "1000"
}

/** UTF-8 text as Base64 without line breaks, as PaaS request bodies are sent. */
fun String.encodeToBase64(): String =
    android.util.Base64.encodeToString(toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

/** Base64 (without line breaks) back to UTF-8 text. */
fun String.decodeFromBase64(): String =
    String(android.util.Base64.decode(toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP), Charsets.UTF_8)
