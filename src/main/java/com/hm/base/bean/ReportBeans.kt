package com.hm.base.bean

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport

/** One analytics event as it is reported: what happened, to whom and when (seconds). */
class ReportDataReq {
    @SerializedName("event_id")
    var eventId: String = ""
    @SerializedName("event_type")
    var eventType: String = ""
    @SerializedName("user_id")
    var userId: String? = ""
    @SerializedName("event_time")
    var eventTime: Long = System.currentTimeMillis() / 1000
    @SerializedName("event_params")
    var eventParams: Map<Any, Any>? = null
}

/** A stored report row: the event JSON, its state (1 = sent) and when it was made (seconds). */
class ReportDataBean : LitePalSupport() {
    var status: Int = 0
    var createTime: String = ""
    var reportData: String = ""

    /** The stored event, or null when its JSON cannot be read. */
    val getReportData: ReportDataReq?
        get() = runCatching {
            com.google.gson.Gson().fromJson(reportData, ReportDataReq::class.java)
        }.getOrNull()
}

/** A report request: which report API and its body. */
data class DataBaseReq(
    @SerializedName("ApiID") val apiId: String,
    @SerializedName("Body") val body: Any,
)

/** Body of the report-address request: where the user and app are. */
data class ReportAddressBody(
    @SerializedName("CID") val cId: String,
    @SerializedName("CloudUID") val cloudUid: String,
    @SerializedName("CloudUser") val cloudUser: String,
    @SerializedName("MobileCode") val mobileCode: String,
    @SerializedName("AppVersion") val appVersion: String,
)

/** Where reports go: region, upload address and its token. */
class ReportAddressResp {
    var region: String = ""
    var mdUrl: String = ""
    var token: String = ""
}

/** Body of a report upload: the events. */
data class ReportDataReqBody(@SerializedName("Data") val data: List<ReportDataReq>)

/** A cloud log upload: the entries and where they come from. */
data class ReportCloudLogData(
    @SerializedName("logs") val logs: List<ReportDataReq>,
    @SerializedName("source") val source: String,
)
