/*
 * Drives the PIR alarm-schedule screen for one device. dispatchAction routes each
 * PirScheduleRequest to a coroutine that loads the INNER_PIR module or sends a new Schedule list
 * through the PaaS module API, and reports the outcome as a PirAlarmResult on eventFlow. Every
 * request reads the stored PaaS address and token, serialises a request body with Gson,
 * Base64-encodes it into reqData of a BaseRequestModuleRootData, and sends it through a Retrofit
 * instance built for that address. addPirAlarmTime awaits loadPirAlarmModuleSp first, so
 * alarmTimeDuration, the only state shared between calls, holds the device's current schedule
 * before a slot is added. Each of the four dispatched operations brackets its work with
 * showLoading and hideLoading.
 */
package com.torrelia.care.viewer.setting.pir

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.core.SecureMmkv
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import url.UrlRepository
import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hm.base.network.paas.PaasTokenParser
import com.hm.bean.BaseRequestGetModuleData
import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseRequestSetCommandData
import com.hm.bean.BaseRequestSetData
import com.hm.bean.BaseRequestSetModuleRootData
import com.hm.bean.BussIotData
import com.hm.bean.BussModuleListData
import com.hm.bean.model.AlarmTimeScheduleSetData
import com.hm.bean.model.PirAlarmBussData
import com.hm.bean.model.PirAlarmModuleData
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.network.JsonSerializer
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PirTimeViewModel : BaseFlowViewModel<PirSettingConfig, PirAlarmResult, PirScheduleRequest>(PirSettingConfig()) {
    /**
     * Log tag passed to every Logger.trace call in this class.
     */
    private val tag = "PirTimeViewModel"

    private val repository = UrlRepository()

    private val stateFlow = MutableStateFlow(PirSettingConfig())
    /**
     * Read-only view of stateFlow; the operations below report through eventFlow and do not write
     * this state.
     */
    val uiState: StateFlow<PirSettingConfig> = stateFlow

    /**
     * Created with no replay and no extra buffer, so a result emitted while nothing collects
     * eventFlow is dropped, and an emit waits until every active collector has taken it.
     */
    private val events = MutableSharedFlow<PirAlarmResult>()
    override val eventFlow = events.asSharedFlow()

    /**
     * The emit runs in its own viewModelScope coroutine, so callers inside another coroutine go on
     * at once instead of suspending on slow collectors.
     */
    private fun postResult(result: PirAlarmResult) {
        viewModelScope.launch { events.emit(result) }
    }

    /**
     * Cached PIR business data for the device. Only addPirAlarmTime replaces it, after a
     * successful load, and checks its schedule count before adding; the other operations only log
     * it.
     */
    private var alarmTimeDuration: PirAlarmBussData = PirAlarmBussData()

    /**
     * Built on first access from the shared RetrofitClient. The request methods each create their
     * own local service bound to the PaaS address instead.
     */
    private val apiService: ActivityStrategyApi by lazy {
        createApiService()
    }

    private fun createApiService(): ActivityStrategyApi {
        return RetrofitClient.getInstance().createApi()
    }

    /**
     * Reads the token JSON stored under user_paas_token, using "{}" when the key is absent, and
     * lets PaasTokenParser split it into (address, token). The whole pair or either half may be
     * null; callers then keep an empty string for that part.
     */
    private fun readPaasToken(): Pair<String?, String?>? {
        val userToken = SecureMmkv.getString("user_paas_token", "{}")
        return PaasTokenParser.parseToken(userToken)

    }




    /**
     * Only forwards lifecycle events to BaseFlowViewModel.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
    }

    /**
     * 根据入参 收集需要更新alarmSchedules
     *
     * @param did
     * @param pirAlarmTimeList
     */
    fun updatePirAlarmTime(did: String, pirAlarmTimeList: ArrayList<AlarmTimeDuration>) {
        // Sends pirAlarmTimeList as the whole Schedule set for the device. On success it echoes
        // that same list back in TimedAlarmRefresh with code 0; every failure path reports -1 with
        // an empty list.
        viewModelScope.launch {
            try {
                showLoading()

                // An empty list is refused before any network call. Because return@launch sits
                // inside try, the finally block still calls hideLoading.
                if (pirAlarmTimeList.isEmpty()) {
                    postResult(
                        PirAlarmResult.TimedAlarmRefresh(
                            -1,
                            "no update data",
                            ArrayList<AlarmTimeDuration>()
                        )
                    )

                    return@launch
                }

                val iotTypeList: ArrayList<BussIotData> = ArrayList<BussIotData>()
                var bussIotData = BussIotData(AIIoTTypeEnum.INNER_PIR.intValue(), 0)
                iotTypeList.add(bussIotData)

                var passAddress = ""
                var token = ""

                // A null pair or a null half leaves the matching value as the empty string set
                // just above.
                val userPaas = readPaasToken()
                userPaas?.first?.let {
                    passAddress = it
                }
                userPaas?.second?.let {
                    token = it
                }

                Logger.trace(
                    tag,
                    "updatePirAlarmTime passAddress :${passAddress},token:***"
                )
                Logger.trace(
                    tag,
                    "updatePirAlarmTime before alarmTimeDuration :${alarmTimeDuration}"
                )

                val setDataList: java.util.ArrayList<BaseRequestSetData> = ArrayList<BaseRequestSetData>()
                val setDeviceType = "Schedule"
                // The set command carries a single entry of type Schedule that holds the full
                // list. The did, IoT type INNER_PIR and IoT id 0 select the built-in PIR module.
                val timedSetData = AlarmTimeScheduleSetData(setDeviceType, pirAlarmTimeList)
                setDataList.add(timedSetData)
                val deviceSetModelReq: BaseRequestSetModuleRootData =
                    BaseRequestSetCommandData(setDataList)

                deviceSetModelReq.did = did
                deviceSetModelReq.setIoTType(AIIoTTypeEnum.INNER_PIR.intValue())
                deviceSetModelReq.setIoTId(0)

                Logger.trace(tag, "updatePirAlarmTime deviceSetModelReq :${deviceSetModelReq}")
                val req: BaseRequestModuleRootData =
                    BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")

                // The body becomes JSON and then Base64 with NO_WRAP, which keeps line breaks out
                // of the encoded text put into reqData.
                val deviceSetModelReqGson = Gson().toJson(deviceSetModelReq)
                val reqEncoded: String = Base64.encodeToString(
                    deviceSetModelReqGson.toByteArray(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
                )

                req.reqData = reqEncoded
                Logger.trace(tag, "updatePirAlarmTime req :${req}")
                // A new Retrofit is built on each call because its base address comes from the
                // stored token, not from a fixed host.
                val retrofit = RetrofitClient.getInstance().createRetrofit(passAddress)
                val apiService =
                    retrofit.create(ActivityStrategyApi::class.java)
                val requestModelTest = apiService.postModuleData(token, req)
                Logger.trace(
                    tag,
                    "updatePirAlarmTime success requestModelTest:${requestModelTest}"
                )

                // A null body and an isSuccess of false both reach the failure branch, so a
                // response without a parsed body counts as a rejected command.
                if (requestModelTest.body()?.isSuccess == true) {
                    Logger.trace(
                        tag,
                        "updatePirAlarmTime success alarmTimeDuration:${pirAlarmTimeList}"
                    )
                    postResult(
                        PirAlarmResult.TimedAlarmRefresh(
                            0,
                            "success",
                            pirAlarmTimeList
                        )
                    )
                } else {
                    postResult(
                        PirAlarmResult.TimedAlarmRefresh(
                            -1,
                            "update fail",
                            ArrayList<AlarmTimeDuration>()
                        )
                    )
                }

            } catch (e: Exception) {
                // Network, serialisation and parsing exceptions become a -1 result that carries
                // the exception message. A missing message becomes the text "null" through
                // toString.
                Logger.trace(tag, "updatePirAlarmTime error info:${e}")
                postResult(
                    PirAlarmResult.TimedAlarmRefresh(
                        -1,
                        e.message.toString(),
                        ArrayList<AlarmTimeDuration>()
                    )
                )
            } finally {
                hideLoading()
            }
        }
    }



    /**
     * Appends one time slot to the device's schedule. It first reloads the module so the count
     * check sees current data, then sends the extended list and answers with TimedAlarmSuccess: 0
     * on success, -1 on failure, -2 when the limit is reached.
     */
    fun addPirAlarmTime(did: String, pirAlarmTime: AlarmTimeDuration) {
        viewModelScope.launch {
            // showLoading and the token read run before the try block, so the finally that calls
            // hideLoading covers only the load and send steps.
            showLoading()

            var passAddress = ""
            var token = ""

            var iotTypeList: ArrayList<BussIotData> = ArrayList<BussIotData>()
            var bussIotData = BussIotData(AIIoTTypeEnum.INNER_PIR.intValue(), 0)
            iotTypeList.add(bussIotData)


            val userPaas = readPaasToken()
            userPaas?.first?.let {
                passAddress = it
            }
            userPaas?.second?.let {
                token = it
            }

            Logger.trace(
                tag,
                "addPirAlarmTime passAddress :${passAddress},token:***"
            )

            try {
                // Only an enabled ModuleDataResult replaces the cache. A failed load keeps
                // whatever alarmTimeDuration held before, which is a fresh PirAlarmBussData until
                // some load succeeds.
                val response = loadPirAlarmModuleSp(did)
                if (response is PirAlarmResult.ModuleDataResult && response.enabled) {
                    alarmTimeDuration = response.moduleData.buss
                    Logger.trace(
                        tag,
                        "addPirAlarmTime loadPirAlarmModule alarmTimeDuration:${alarmTimeDuration}"
                    )
                }

                // Allows at most five schedules. With 4 stored, the new slot is added and 5 are
                // sent; with 5 stored, nothing is sent and -2 is posted.
                if (alarmTimeDuration.alarmTimeSchedule.size < 5) {
                    // The returned list is what gets sent to the device and, on success, handed
                    // back to the UI.
                    val alarmTimeList = alarmTimeDuration.addAlarmTimeSchedule(pirAlarmTime)

                    val setDataList: java.util.ArrayList<BaseRequestSetData> = ArrayList<BaseRequestSetData>()
                    val setDeviceType = "Schedule"
                    val timedSetData =
                        AlarmTimeScheduleSetData(
                            setDeviceType,
                            alarmTimeList
                        )
                    setDataList.add(timedSetData)

                    val deviceSetModelReq: BaseRequestSetModuleRootData =
                        BaseRequestSetCommandData(setDataList)

                    deviceSetModelReq.did = did
                    deviceSetModelReq.setIoTType(AIIoTTypeEnum.INNER_PIR.intValue())
                    deviceSetModelReq.setIoTId(0)

                    Logger.trace(
                        tag,
                        "addPirAlarmTime deviceSetModelReq :${deviceSetModelReq}"
                    )

                    val req: BaseRequestModuleRootData =
                        BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")

                    val deviceSetModelReqGson = Gson().toJson(deviceSetModelReq)
                    val reqEncoded: String = Base64.encodeToString(
                        deviceSetModelReqGson.toByteArray(StandardCharsets.UTF_8),
                        Base64.NO_WRAP
                    )

                    req.reqData = reqEncoded

                    Logger.trace(tag, "addPirAlarmTime req :${req}")

                    val retrofit =
                        RetrofitClient.getInstance().createRetrofit(passAddress)
                    val apiService =
                        retrofit.create(
                            ActivityStrategyApi::class.java
                        )

                    val requestModelTest = apiService.postModuleData(token, req)

                    Logger.trace(
                        tag,
                        "addPirAlarmTime success requestModelTest:${requestModelTest}"
                    )

                    // As in updatePirAlarmTime, a null body counts as failure; the success result
                    // carries the list that was sent.
                    if (requestModelTest.body()?.isSuccess == true) {
                        Logger.trace(
                            tag,
                            "addPirAlarmTime success alarmTimeDuration:${alarmTimeDuration}"
                        )
                        postResult(
                            PirAlarmResult.TimedAlarmSuccess(
                                0,
                                "success",
                                alarmTimeList
                            )
                        )
                    } else {
                        postResult(
                            PirAlarmResult.TimedAlarmSuccess(
                                -1,
                                "interface fail",
                                ArrayList<AlarmTimeDuration>()
                            )
                        )
                    }

                } else {
                    // -2 is the limit case. Its message says the count is greater than five,
                    // though the branch is taken as soon as five are already stored.
                    postResult(
                        PirAlarmResult.TimedAlarmSuccess(
                            -2,
                            "大于5",
                            ArrayList<AlarmTimeDuration>()
                        )
                    )
                }

            } catch (e: Exception) {
                Logger.trace(tag, "addPirAlarmTime error info:${e}")
                postResult(
                    PirAlarmResult.TimedAlarmSuccess(
                        -1,
                        e.message.toString(),
                        ArrayList<AlarmTimeDuration>()
                    )
                )
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Sends the caller's alarmTimeList as the Schedule set for the device; this method removes no
     * entry itself. Results use TimedAlarmError with an empty message: 0 with the sent list on
     * success, -1 with an empty list on a rejected response or an exception.
     */
    fun delPirAlarmTime(did: String, alarmTimeList: ArrayList<AlarmTimeDuration>) {
        viewModelScope.launch {
            showLoading()

            var passAddress = ""
            var token = ""

            var iotTypeList: ArrayList<BussIotData> = ArrayList<BussIotData>()
            var bussIotData = BussIotData(AIIoTTypeEnum.INNER_PIR.intValue(), 0)
            iotTypeList.add(bussIotData)


            val userPaas = readPaasToken()
            userPaas?.first?.let {
                passAddress = it
            }
            userPaas?.second?.let {
                token = it
            }

            Logger.trace(
                tag,
                "delPirAlarmTime passAddress :${passAddress},token:***"
            )

            try {
                // The cached alarmTimeDuration is only logged here; the request is built from
                // alarmTimeList alone.
                Logger.trace(
                    tag,
                    "delPirAlarmTime before alarmTimeDuration :${alarmTimeDuration}"
                )

                val setDataList: java.util.ArrayList<BaseRequestSetData> = ArrayList<BaseRequestSetData>()
                val setDeviceType = "Schedule"
                val timedSetData =
                    AlarmTimeScheduleSetData(setDeviceType, alarmTimeList)
                setDataList.add(timedSetData)
                val deviceSetModelReq: BaseRequestSetModuleRootData =
                    BaseRequestSetCommandData(setDataList)

                deviceSetModelReq.did = did
                deviceSetModelReq.setIoTType(AIIoTTypeEnum.INNER_PIR.intValue())
                deviceSetModelReq.setIoTId(0)

                Logger.trace(
                    tag,
                    "delPirAlarmTime deviceSetModelReq :${deviceSetModelReq}"
                )
                val req: BaseRequestModuleRootData =
                    BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")

                val deviceSetModelReqGson = Gson().toJson(deviceSetModelReq)
                val reqEncoded: String = Base64.encodeToString(
                    deviceSetModelReqGson.toByteArray(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
                )

                req.reqData = reqEncoded

                Logger.trace(tag, "delPirAlarmTime req :${req}")

                val retrofit = RetrofitClient.getInstance().createRetrofit(passAddress)
                val apiService =
                    retrofit.create(ActivityStrategyApi::class.java)

                val requestModelTest = apiService.postModuleData(token, req)

                Logger.trace(
                    tag,
                    "delPirAlarmTime success requestModelTest:${requestModelTest}"
                )

                // A null body or isSuccess false gives the -1 branch below.
                if (requestModelTest.body()?.isSuccess == true) {
                    Logger.trace(
                        tag,
                        "delPirAlarmTime success alarmTimeDuration:${alarmTimeList}"
                    )
                    postResult(
                        PirAlarmResult.TimedAlarmError(
                            0,
                            "",
                            alarmTimeList
                        )
                    )


                } else {
                    postResult(
                        PirAlarmResult.TimedAlarmError(
                            -1,
                            "",
                            ArrayList<AlarmTimeDuration>()
                        )
                    )
                }

            } catch (e: Exception) {
                // The exception message is logged but not passed on, unlike the other operations.
                Logger.trace(tag, "delPirAlarmTime error info:${e}")
                postResult(
                    PirAlarmResult.TimedAlarmError(
                        -1,
                        "",
                        ArrayList<AlarmTimeDuration>()
                    )
                )
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Maps each request type to one operation. DeviceRequest loads the module, AlarmTimeRequest
     * adds one slot, AlarmTimeListRequest sends a new list through updatePirAlarmTime, and
     * TimeListRequest sends the caller's list through delPirAlarmTime.
     */
    override fun dispatchAction(action: PirScheduleRequest) {
        when (action) {
            is PirScheduleRequest.DeviceRequest -> {
                loadPirAlarmModule(action.deviceId)
            }

            is PirScheduleRequest.AlarmTimeRequest -> {
                addPirAlarmTime(action.deviceId, action.alarmTimeSchedule)
            }
            // 更新
            is PirScheduleRequest.AlarmTimeListRequest -> {
                updatePirAlarmTime(action.deviceId, action.timeList)
            }
            is PirScheduleRequest.TimeListRequest -> {
                delPirAlarmTime(action.deviceId, action.timeList)
            }
        }
    }


    /**
     * Loads the module and posts the result unchanged, including the enabled=false fallback, so
     * the UI sees a failure as an empty module rather than an error code. The log line is written
     * every time, since loadPirAlarmModuleSp only ever produces ModuleDataResult.
     */
    fun loadPirAlarmModule(did: String) {
        viewModelScope.launch {
            // hideLoading is not in a finally block here; loadPirAlarmModuleSp catches its own
            // exceptions and resumes with a fallback.
            showLoading()
            val result = loadPirAlarmModuleSp(did)
            if (result is PirAlarmResult.ModuleDataResult) {
                Logger.trace(
                    tag,
                    "loadPirAlarmModule result:${result.enabled} data:${result.moduleData}"
                )
            }

            postResult(result)
            hideLoading()
        }
    }

    // The request runs in viewModelScope and resumes the caller with the parsed module data
    suspend fun loadPirAlarmModuleSp(did: String): PirAlarmResult = suspendCoroutine<PirAlarmResult> { continuation ->
        viewModelScope.launch {
            val iotTypeList: ArrayList<BussIotData> = ArrayList<BussIotData>()
            val bussIotData = BussIotData(AIIoTTypeEnum.INNER_PIR.intValue(), 0)
            iotTypeList.add(bussIotData)

            var passAddress = ""
            var token = ""

            // Token handling matches the other operations: a missing address or token stays an
            // empty string.
            val userPaas = readPaasToken()
            userPaas?.first?.let {
                passAddress = it
            }
            userPaas?.second?.let {
                token = it
            }

            Logger.trace(
                tag,
                "loadPirAlarmModule passAddress :${passAddress},token:***"
            )

            try {
                // The get request names one BussIotData, INNER_PIR with id 0, so only that module
                // is asked for.
                val deviceGetModelReq = BaseRequestGetModuleData(did, arrayListOf(BussIotData(AIIoTTypeEnum.INNER_PIR.intValue(), 0)))
                val req: BaseRequestModuleRootData = BaseRequestModuleRootData("YOUR_APP_ID", "YOUR_APP_KEY")

                // The body is encoded the same way as the set requests: Gson JSON, UTF-8 bytes,
                // Base64 with NO_WRAP.
                val deviceSetModelReqGson = Gson().toJson(deviceGetModelReq)
                val reqEncoded: String = Base64.encodeToString(
                    deviceSetModelReqGson.toByteArray(StandardCharsets.UTF_8),
                    Base64.NO_WRAP
                )

                req.reqData = reqEncoded

                Logger.trace(tag, "loadPirAlarmModule req :${req}")

                val retrofit = RetrofitClient.getInstance().createRetrofit(passAddress)
                val apiService =
                    retrofit.create(ActivityStrategyApi::class.java)

                // 读取
                val requestModelTest = apiService.getModuleData(token, req)

                Logger.trace(
                    tag,
                    "loadPirAlarmModule success requestModelTest:${requestModelTest} code:${requestModelTest.body()?.isSuccess},cpde:${requestModelTest.body()?.code}"
                )

                // A null body or isSuccess false gives the disabled fallback below without any
                // decoding.
                if (requestModelTest.body()?.isSuccess == true) {
                    val encodedAdd: String? = requestModelTest.body()?.getRespData()
                    // respData is Base64 text; a null respData becomes an empty string and decodes
                    // to zero bytes.
                    val decodedBytes = Base64.decode(encodedAdd.orEmpty().toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

                    val orEmpty = String(decodedBytes, Charsets.UTF_8)
                    Logger.trace(tag, "loadPirAlarmModule success encodedAdd:${orEmpty}")

                    // The TypeToken keeps the generic argument PirAlarmModuleData, so the JSON is
                    // parsed into the nested module type rather than into untyped maps.
                    val feedTimeType: Type? = object : TypeToken<BussModuleListData<PirAlarmModuleData>>() {}.type
                    val feedTimeData: BussModuleListData<PirAlarmModuleData> = JsonSerializer.fromJson(
                        orEmpty,
                        feedTimeType
                    ) as BussModuleListData<PirAlarmModuleData>
                    Logger.trace(
                        tag,
                        "loadPirAlarmModule success feedTimeData.moduleList size:${feedTimeData.moduleList.size}"
                    )
                    // Only the first module is used. An empty moduleList throws here, and the
                    // catch below resumes with the disabled fallback instead.
                    continuation.resume(PirAlarmResult.ModuleDataResult(true, feedTimeData.moduleList[0]))

                } else {
                    // Fallback: enabled=false with an empty module. addPirAlarmTime skips it when
                    // refreshing its cache, and loadPirAlarmModule posts it as is.
                    continuation.resume(PirAlarmResult.ModuleDataResult(false, PirAlarmModuleData(PirAlarmBussData())))
                }


            } catch (e: Exception) {
                Logger.trace(tag, "loadPirAlarmModule error info:${e}")
                // Failures still resume the continuation with the fallback, so a caller awaiting
                // loadPirAlarmModuleSp gets a result instead of an exception.
                continuation.resume(PirAlarmResult.ModuleDataResult(false, PirAlarmModuleData(PirAlarmBussData())))
            }
        }
    }


}
