package app.url

import com.google.gson.annotations.SerializedName

/** The app server's answer: a business code ("0" is success), its message and the data. */
class ApiResponse<T>(
    @SerializedName(value = "code", alternate = ["Code"]) val code: String = "",
    @SerializedName(value = "msg", alternate = ["desc", "message", "Msg"]) val msg: String? = null,
    @SerializedName(value = "data", alternate = ["BODY", "Data"]) val data: T,
) {
    fun isSuccess(): Boolean = code == "0"
}

/** The cloud log service's settings answer: its upload token in body. */
class CloudLogConfigResp(
    @SerializedName(value = "code", alternate = ["Code"]) val code: String = "",
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null,
    @SerializedName(value = "body", alternate = ["BODY"]) val body: CloudLogToken? = null,
) {
    fun isSuccess(): Boolean = code == "0"
}

class CloudLogToken(@SerializedName(value = "token", alternate = ["QueryToken"]) val token: String? = null)
