/*
 * Records app analytics events and maps screens to page codes. Business and pay events go through
 * setBussEvent, which launches an IO coroutine; sendEventReport then builds a ReportDataReq with
 * buildReportRequest, serializes it to JSON and passes it to
 * GlobalDataManagerHolder.saveReportData. setEvent fills shared app and device fields into the
 * caller's map and passes it to a new SDK analysis instance. getPageCode turns an activity's
 * simple class name, plus an optional "index" map entry, into a page code, and the page and
 * element methods all use it. The last business event id is kept in refreshEventId and later
 * copied into the fields that buildCommonParams builds.
 */
package com.hm.base

import android.app.Activity
import android.os.Build
import app.core.PathUtils
import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.bean.ReportDataReq
import com.hm.base.report.manager.GlobalDataManagerHolder
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AdAnalysisManager is a singleton object, so its vars are shared by every caller in the process
 * and are read and written from Dispatchers.IO coroutines.
 */
object AdAnalysisManager {
    private var eventCache = hashMapOf<String, Any?>()
    /**
     * Holds the event id most recently passed to sendEventReport. buildCommonParams copies it as
     * "refress_event_id", so a code event carries whichever business event ran last. It stays
     * empty until the first business event.
     */
    var refreshEventId = ""
    var enabled = true

    fun getAccountTypeName(accountTypeEnum: AccountTypeEnum): String {
        Logger.trace("AdAnalysisManager", "accountTypeEnum:"+accountTypeEnum.intValue())
        return "";
    }

    fun setLoginEvent(loginType: String, loginIndex: Int) {
    }

    fun reportPageOpenClose(pageIndex: Int, pageOptType: Int) {
        if (pageOptType != -1) {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["OptID"] = "Pstart"
            params["PageName"] = getPageCodeByIndex(pageIndex)
        }
        if (pageOptType != -1) {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["OptID"] = "Pend"
            params["PageName"] = getPageCodeByIndex(pageOptType)
        }
    }

    /**
     * Maps a tab index to a page code: 0 gives P2, 1 gives P3, 2 gives P4, 3 gives P5 and 4 gives
     * P6. Any other value, including a negative one, keeps the initial P2.
     */
    private fun getPageCodeByIndex(index: Int): String {
        var pageCode = "P2"
        when (index) {
            0 -> pageCode = "P2"
            1 -> pageCode = "P3"
            2 -> pageCode = "P4"
            3 -> pageCode = "P5"
            4 -> pageCode = "P6"
        }
        return pageCode
    }

    /**
     * getPageCode receives the caller's map and may remove its "index" entry, so the caller sees
     * that key gone after this call. Only "Url" is read afterwards, so that removal does not
     * affect the copy below.
     */
    fun reportActivityEvent(activity: Activity, event: String, map: MutableMap<String, String>?) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["OptID"] = event
        params["PageName"] = getPageCode(activity, map)
        if (null != map) {
            if (map.containsKey("Url")) {
                val url = map["Url"]
                // A "Url" key that maps to null is written as an empty string.
                params["Url"] = url?:""
            }
        }
    }

    fun reportPageEvent(event: String, pageName: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["OptID"] = event
        params["PageName"] = pageName
    }

    fun setDefaultParams(params: MutableMap<String, String>) {
    }

    /**
     * Fills missing defaults into the caller's own map inside a GlobalScope coroutine and returns
     * at once, so the map changes after this method returns. Keys the caller already set are kept.
     */
    fun setPageEvent(activity: Activity, pageOptType: Int, params: MutableMap<String, String>) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                if (params.containsKey("OptID") == false) {
                    params["OptID"] = "301"
                }
                if (params.containsKey("PageName") == false) {
                    // PageName is resolved first, from params itself, so an "index" entry is used
                    // and then removed before the other keys are checked.
                    val pageNameID = getPageCode(activity, params)
                    Logger.trace("AdAnalysisManager", "setPageEvent p_name:" + pageNameID)
                    params["PageName"] = pageNameID
                }
                if (params.containsKey("ReferrerName") == false) {
                    // The referrer is the activity on top of ActivityStackManager's stack,
                    // resolved with no map. Without a map, CareMainActivity gives P2 and
                    // MoreScreenGroupActivity gives an empty string.
                    val activity = ActivityStackManager.getInstance().getTopActivity();
                    if (null != activity) {
                        val currentAct = getPageCode(activity, null)
                        params["ReferrerName"] = currentAct
                    }
                }
                if (params.containsKey("SuccessLoad") == false) {
                    params["SuccessLoad"] = "1"
                }
            }
        }
    }

    /**
     * 根据页面类名返回页面编码，index 参数用于区分同一页面的不同标签
     */
    fun getPageCode(activity: Activity, map: MutableMap<String, String>?): String {
        var pageCode = ""
        // Matching uses the exact simple class name. A subclass or any class not listed below
        // falls through, and the method returns the empty default.
        val pageName = activity::class.simpleName
        Logger.trace("AdAnalysisManager", "getPageCode pageName:"+pageName+",params:"+map)
        when (pageName) {
            "CareMainActivity" -> {
                // With no map or no "index" key, the main screen reports P2.
                if (null == map||false==map.containsKey("index")) {
                    pageCode = "P2"
                } else {
                    // The "index" value holds comma-separated parts: the first picks the tab, the
                    // second a sub-tab. "2,1" gives P3_1, "2,0" gives P3, "2" alone gives P2, "4"
                    // gives P6, and "9" gives P2.
                    val dashboardViewIndex = map["index"]?.split(",") ?: ArrayList()
                    var index = ""
                    if (dashboardViewIndex.isNotEmpty())
                        index = dashboardViewIndex[0]

                    when (index) {
                        "1" -> pageCode = "P2"
                        "2" -> {
                            pageCode = if (dashboardViewIndex.size <= 1) {
                                "P2"
                            } else if (dashboardViewIndex[1] == "1") {
                                "P3_1"
                            } else {
                                "P3"
                            }
                        }
                        "3" -> pageCode = "P5"
                        "4" -> pageCode = "P6"
                        else -> pageCode = "P2"
                    }
                    // The key is removed after it is used, which changes the caller's map, so a
                    // later lookup with the same map takes the no-index path.
                    map.remove("index")
                }
            }
            "MoreScreenGroupActivity" -> {
                // Only a first part of "1" (P9) or "2" (P10) sets a code here. Any other value, or
                // no "index" key at all, leaves the empty string.
                if (null != map && map.containsKey("index")) {
                    val screenIndex = map["index"]?.split(",") ?: ArrayList()
                    var index = ""
                    if (screenIndex.isNotEmpty())
                        index = screenIndex[0]
                    if (index == "1") {
                        pageCode = "P9"
                    } else if (index == "2") {
                        pageCode = "P10"
                    }
                    map.remove("index")
                }
            }
            "P2" -> pageCode = "P15"
            "UserInfoActivity" -> pageCode = "P23"
            "AboutActivity" -> pageCode = "P100"
            "NewDeviceSettingActivity" -> pageCode = "P20"
            "TimerLineActivity" -> pageCode = "P21"
            "GroupLiveVideoActivity1" -> pageCode = "P8"
            "MultiScreenActivity" -> pageCode = "P7"
            "LocalAlbumActivity" -> pageCode = "P28"
            "EventMessageDetailsActivity" -> pageCode = "P5_1"
            "MessageDetailsActivity" -> pageCode = "P5_1"
            "MessageDetailActivityV3" -> pageCode = "P5_1"
            "LiveVideoActivity" -> pageCode = "P19"
            "SplashBaseActivity" -> pageCode = "P1"
            "DeviceAdditionNamingActivity" -> pageCode = "P38"
            "GPRSWebViewActivity" -> pageCode = "P100"
            "CloudBuyActivity" -> pageCode = "P100"
            "SMSBuyActivity" -> pageCode = "P100"
            "OtherWebPageActivity" -> pageCode = "P100"
            "AddedOemDeviceConfigActivity" -> pageCode = "P36"
            "AddedNewDeviceConfigActivity" -> pageCode = "P36"
            "HelpActivity" -> pageCode = "P33"
            "AddSelectDeviceTypeActivity1" -> pageCode = "P35"
        }
        Logger.trace("AdAnalysisManager", "getPageCode pageCode:" + pageCode)
        return pageCode
    }

    /**
     * 返回当前毫秒时间戳，格式化后的时间只写入日志
     */
    fun getEventTime(): String {
        var formattedTime = ""
        val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {
            formattedTime = format.format(System.currentTimeMillis()).toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Logger.trace("AnalysisManager", "str:" + formattedTime)
        // The returned value comes from a second clock read, in milliseconds as a decimal string,
        // so it can be slightly later than the logged text. It is also in different units from
        // getTimestampSeconds.
        return System.currentTimeMillis().toString()
    }
    /**
     * 返回当前秒级时间戳
     */
    private fun getTimestampSeconds(): String {
        // Integer division truncates, so 1999 ms gives "1" and 2000 ms gives "2".
        return (System.currentTimeMillis()/1000).toString()
    }

    // 根据业务类型和支付状态映射支付事件名
    private fun mapPayEventName(eventId: String, bussType: String, payStatus: String): String = when (bussType) {
        "1" -> when (payStatus) {
            "0" -> "popup_pay_success"
            "1" -> "popup_pay_fail"
            "-1" -> "popup_pay"
            else -> eventId
        }
        "2" -> when (payStatus) {
            "0" -> "a_pay_success"
            "1" -> "a_pay_fail"
            "-1" -> "a_pay"
            else -> eventId
        }
        else -> eventId
    }

    /**
     * nextInt's upper bound is exclusive, so the suffix lies in 10000000..99999999 and always adds
     * exactly eight digits after the UUID text.
     */
    fun generateId(): String = PathUtils.generateUuid() + Random.nextInt(10000000, 100000000)

    /**
     * Both overloads pass isLogon as true, so the user id is taken from the SDK's current user
     * rather than from EasySP.
     */
    fun reportBussEvent(eventId: String, type: String) {
        setBussEvent(eventId, type, null,true)
    }
    fun reportBussEvent(eventId: String, type: String,params: Map<Any, Any>?) {
        setBussEvent(eventId, type, params,true)
    }

    @Suppress("UNCHECKED_CAST")
    fun reportBussEventWithParams(eventId: String, type: String, params: Map<*, *>?) {
        // Because of type erasure, the unchecked cast checks no keys or values at runtime. The map
        // reaches serialization as given.
        reportBussEvent(eventId, type, params as Map<Any, Any>?)
    }
    /**
     * Returns as soon as the coroutine is launched. The try here only covers launching; errors
     * inside the coroutine are caught in sendEventReport.
     */
    private fun setBussEvent(eventId: String, type: String,params: Map<Any, Any>?,isLogon:Boolean) {
        try {
            // A GlobalScope coroutine is not tied to any screen's lifecycle, so the report still
            // runs after the calling activity closes.
            GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    sendEventReport(eventId, type, params, isLogon)
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun sendEventReport(eventId: String, type: String, params: Map<Any, Any>?, isLogon: Boolean) {
        // Any exception from building, serializing or saving is caught with no log, and the event
        // goes no further.
        try {
            val event = buildReportRequest(isLogon, type)
            // refreshEventId is updated before serialization, so it changes even when the later
            // steps throw.
            refreshEventId = eventId
            event.eventId = eventId
            // With null params, eventParams keeps whatever value ReportDataReq gives it when
            // constructed.
            params?.let { event.eventParams = it }
            val bussEventStr = JsonSerializer.serialize(event)
            Logger.trace("AnalysisManager", "initEventObject BussEvent:$bussEventStr")
            GlobalDataManagerHolder.instance.saveReportData(1, bussEventStr)
        } catch (e: Exception) {
        }
    }

    /**
     * If the user-id lookup throws, the catch returns the request with eventType already set and
     * userId left as constructed.
     */
    private fun buildReportRequest(isLogon: Boolean, type: String): ReportDataReq {
        val event = ReportDataReq()
        try {
            event.eventType = type
            // When logged on, the id is read from the SDK user instance. Otherwise it is the value
            // stored under "user_id" through EasySP for the application instance.
            if (isLogon) {
                event.userId = ZJViewerSdk.getInstance().getUserInstance().userId
            } else {
                val userId = EasySP.init(HmBaseApplication.getInstance()).getString("user_id")
                event.userId = userId;
            }
        } catch (e: Exception) {

        }
        return event
    }

    fun reportErrorEvent(errorDesc: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["OptID"] = "1001"
        params["EDetail"] = errorDesc
    }

    fun reportEvent(eventId: String) {
    }

    /** An event without parameters (the callers' name for reportEvent). */
    fun reportSimpleEvent(eventId: String) = reportEvent(eventId)

    /** The phone's and app's details (country, brand, language, version), sent after sign-in. */
    fun reportDeviceInfo() = initDefaultParams()

    fun reportEventMode(eventId: String,mode:String) {
    }

    fun initDefaultParams() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["Country"] = ZJUtil.getCountryID(HmBaseApplication.getInstance())
        params["CompanyID"] = "YOUR_COMPANY_ID"
        params["AppID"] = ZJViewerSdk.getInstance().mAppId
        params["DeviceLanguage"] = ZJUtil.getCurLanguage().toString()
        params["DeviceBrand"] = android.os.Build.BRAND
        params["AppVersion"] = "2.9.45"
    }

    fun reportCustomEvent(eventId: String) {
    }

    /**
     * Runs on an IO coroutine and changes the caller's map after this method returns. Only
     * eventTime keeps a value the caller already set. SessionID, Country, CompanyID, AppID,
     * DeviceLanguage, DeviceBrand and AppVersion are always overwritten.
     */
    fun setEvent(bussId: Int, params: MutableMap<String, String?>) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    params.put("SessionID", HmBaseApplication.getSessionID())
                    if (!params.containsKey("eventTime")) {
                        // eventTime here is in milliseconds from getEventTime, while
                        // buildCommonParams writes event_time in seconds.
                        params.put("eventTime", getEventTime())
                    }
                    params.put("Country", ZJUtil.getCountryID(HmBaseApplication.getInstance()))
                    params.put("CompanyID", "YOUR_COMPANY_ID")
                    params.put("AppID", ZJViewerSdk.getInstance().mAppId)
                    params.put("DeviceLanguage", ZJUtil.getCurLanguage().toString())
                    params.put("DeviceBrand", android.os.Build.BRAND)
                    params.put("AppVersion", "2.9.45")

                    // A new analysis instance is requested from the SDK for each event, and it
                    // receives the same map object the caller passed in.
                    val newAnalysisInstance = ZJViewerSdk.getInstance().newAnalysisInstance()
                    newAnalysisInstance.setEvent(bussId,params)
                }
            }
        } catch (e: Exception) {

        }

    }
    fun reportEventFlag(eventId: String,flag:Boolean) {
    }

    @Suppress("UNCHECKED_CAST")
    fun reportPayEvent(eventId: String, bussType: String, payStatus: String, params: Map<*, *>?) {
        // Example: bussType "2" with payStatus "0" gives a_pay_success, and bussType "1" with "-1"
        // gives popup_pay. An unknown status or type keeps the caller's eventId.
        val event = mapPayEventName(eventId, bussType, payStatus)
        // Pay events always go out with type "1" and as a logged-on user.
        setBussEvent(event, "1", params as Map<Any, Any>?, true)
    }

    fun putCustomOptId(optId: Int,params: MutableMap<String, in String>) {
        params["OptID"] = "302"
    }

    fun reportCrashEvent(errorCode: String,errorMsg: String,isLogon: Boolean=true) {

        try {
        Logger.trace("AnalysisManager", "CodeEvent interfaceName:e_crash")
        } catch (e: Exception) {
        }
    }

    fun setCodeEvent(isLogon: Boolean,interfaceName: String, params: Map<Any, Any>?) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // Common fields are built with event_type "2", and the interface name is then
                // stored under both event_id and interfernce.
                val event = buildCommonParams(isLogon,"2")
                event["event_id"]=interfaceName
                // This overwrites the "reportData" value that buildCommonParams sets when one of
                // its lookups throws.
                event["interfernce"] = interfaceName

                params?.let{
                    // Caller params are nested as a single event_params value, not merged into the
                    // top-level keys.
                    event["event_params"] = it
                }
                val bussEventStr = JsonSerializer.serialize(event)
                // The serialized JSON is written to the trace log.
                Logger.trace("AnalysisManager", "CodeEvent:$bussEventStr")
            }
        }
    }
    /**
     * 创建公共参数
     */
    private fun buildCommonParams(isLogon: Boolean, type: String): MutableMap<String, Any?> {
        // A LinkedHashMap keeps insertion order, so the serialized JSON lists keys in the order
        // they are put below.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // If a lookup throws, such as the SDK user call, the returned map holds only the fields
        // set before it, plus interfernce set to "reportData".
        try {
        params.put("session_id", HmBaseApplication.getSessionID())
        if (isLogon) {
            params.put("user_id", ZJViewerSdk.getInstance().getUserInstance().userId)
        } else {
            val userId = EasySP.init(HmBaseApplication.getInstance()).getString("user_id")
            params.put("user_id", userId)
        }
        params["event_time"] = getTimestampSeconds()
        params["country"] = ZJUtil.getCountryID(HmBaseApplication.getInstance())
        params["company_id"] = "YOUR_COMPANY_ID"
        params["app_id"] = "YOUR_APP_ID"
        params["city"] = ""
        params["brand"] = android.os.Build.BRAND
        params["app_version"] = "2.9.45"
        params["os_type"] = "Android"
        params["os_version"] = android.os.Build.VERSION.RELEASE
        // Reads the id last set by sendEventReport, which is empty if no business event has run
        // yet.
        params["refress_event_id"] = refreshEventId
        params["event_type"] = type
        } catch (e: Exception) {
            params["interfernce"] = "reportData"
            return params
        }
        return params
    }

    /**
     * Unlike the other overloads, it builds its own map and passes no map to getPageCode.
     * CareMainActivity therefore resolves to P2 and MoreScreenGroupActivity to an empty string.
     */
    fun setPageEvent(activity: Activity) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val params: MutableMap<String, Any?> = LinkedHashMap()
                val pageNameID = getPageCode(activity, null)
                Logger.trace("AdAnalysisManager", "setPageEvent p_name:" + pageNameID)
                params.put("PageName", pageNameID)
                // The referrer is taken from the top of ActivityStackManager's stack, resolved the
                // same way with no map.
                val activity = ActivityStackManager.getInstance().getTopActivity();
                if (null != activity) {
                    val currentAct = getPageCode(activity, null)
                    params.put("ReferrerName", currentAct)
                }

                params.put("SuccessLoad", "1")
            }
        }
    }

    /**
     * Does the same work as the three-argument overload, including removing "index" from params,
     * but never sets OptID.
     */
    fun setPageEvent(params: MutableMap<String, String>,activity: Activity) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                if (params.containsKey("PageName") == false) {
                    val pageNameID = getPageCode(activity, params)
                    Logger.trace("AdAnalysisManager", "setPageEvent p_name:" + pageNameID)
                    params["PageName"] = pageNameID
                }
                if (params.containsKey("ReferrerName") == false) {
                    val activity = ActivityStackManager.getInstance().getTopActivity();
                    if (null != activity) {
                        val currentAct = getPageCode(activity, null)
                        params["ReferrerName"] = currentAct
                    }
                }
                if (params.containsKey("SuccessLoad") == false) {
                    params["SuccessLoad"] = "1"
                }
            }
        }
    }
    fun reportElementClick(activity: Activity,poId: String) {
        try {
            // The local named newAnalysisInstance holds the activity's page code, not an SDK
            // instance.
            val newAnalysisInstance = getPageCode(activity,null)

            // The page code goes into reportPackageElement's elementId parameter, and poId becomes
            // its PackageID.
            reportPackageElement(poId,newAnalysisInstance)
        } catch (e: Exception) {

        }
    }

    fun  reportPackageElement(poId: String,elementId: String) {
        try {
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["OptID"] = "302"
            params["PackageID"] = poId
            params["ElementID"] = elementId
        } catch (e: Exception) {
        }
    }

}
