/*
 * Answers capability and state questions about one device, named by its id string, by reading what
 * the viewer SDK holds for it: device info, camera info, the inner IoT list, algorithm services
 * and events, and time and alarm policies. Each query method fetches fresh per-device objects
 * through ZJViewerSdk.getInstance(), or through NativeDevice or NativeInternal, and reduces them
 * to a Boolean, a number or a bean, so results track whatever the SDK holds at call time. The
 * object keeps no state, and apart from isCruise using the weekday helpers, no method calls
 * another. Many checks return on the first matching list entry, while a few let the last match
 * win. Several compare the device SDK version against fixed integer thresholds.
 */
package com.evlevio.smarthome.viewer.tools

import android.content.Context
import android.hardware.Camera
import android.text.TextUtils

import androidx.annotation.Keep

import app.log.Logger

import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.GroupBean
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.bean.prop.CloudRecordProp
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.LocalAlgorithmManager
import com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum
import com.evlevio.smarthome.viewer.util.BaseDateUtil
import com.evlevio.smarthome.viewer.util.DateUtils
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.google.gson.Gson

import java.util.Calendar

@Keep
object DeviceAbilityTools {

    /**
     * Turns today into a single-bit weekday mask, Monday = 1 through Sunday = 64, so it can be
     * ANDed with a policy weekFlag. For example, Wednesday gives DAY_OF_WEEK 4, which shifts to 3
     * and maps to 4.
     */
    private fun getWeekDay(): Int {
        // Uses the default time zone and locale of the phone, not the device's, so the day can
        // differ from the device's local day.
        val calendar = Calendar.getInstance()
        //获取今天是本周的第几天（周日为1，与一周起始日无关）
        var code = calendar.get(Calendar.DAY_OF_WEEK)
        //将周日移至末尾，使周一为1
        code--
        if(code == 0){
            // DAY_OF_WEEK is 1 for Sunday, so after the decrement Sunday is 0 and is moved to 7,
            // after Saturday's 6.
            code = 7
        }
        // Maps day n to bit 1 shl (n - 1). The else branch cannot be reached, because code is
        // always in 1..7 at this point.
        return when(code){
            1 -> 1 //周一
            2 -> 2
            3 -> 4
            4 -> 8
            5 -> 16
            6 -> 32
            7 -> 64 //周日
            else -> 0
        }
    }


    /**
     * 当前的星期 是否在week内
     */
    fun contantWeekDay(weekFlag: Int): Boolean {
        //是否包含当前星期
        var contantNow = false
        //获取今天的星期
        val code = getWeekDay()
        // getWeekDay always returns exactly one bit, so whichever branch matches, the result is
        // simply (today's bit AND weekFlag) > 0. For example, weekFlag 0x1F (Monday to Friday) on
        // a Saturday (32) gives false.
        if (code.and(1) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(2) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(4) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(8) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(0x10) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(0x20) > 0) {
            contantNow = code.and(weekFlag) > 0
        } else if (code.and(0x40) > 0) {
            contantNow = code.and(weekFlag) > 0
        }
        // A weekFlag of 0 always gives false.
        return contantNow
    }

    /**
     * 通过id获取某条ai服务
     * @param serviceId
     */
    fun getAiServiceById(deviceId: String?, serviceId: Int): AlgorithmServiceBean? {
        // An empty or null id gives null before the SDK is touched.
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val instance: IZJViewerDevice? = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
        // Returns the first service with the given id. It is null when the device has no algorithm
        // events, no service list or no matching id, and the service's openFlag is not checked.
        val bean: AlgorithmServiceBean? =
            instance?.algorithmEvents?.serviceList?.firstOrNull { item -> item.serviceId == serviceId }
        return bean
    }

    /**
     * 获取设备云存储保存的天数
     */
    fun getDeviceChargeDay(deviceID: String?): Int {
        // Any exception, such as a malformed prop JSON or a missing IoT info, is swallowed and the
        // method falls through to 0.
        try {
            val recommendIoTInfo = ZJViewerSdk.getInstance()
                .newIoTInstance(deviceID).innerIoTInfo
            // forEach is inline, so the return inside the lambda leaves getDeviceChargeDay
            // directly, and the first CLOUD_RECORD entry whose prop parses to a non-null bean
            // decides the result.
            recommendIoTInfo.ioTList.forEach { ioTBean ->
                if (ioTBean.ioTType == AIIoTTypeEnum.CLOUD_RECORD) {
                    // A new Gson is built for each matching entry. The prop string is the JSON
                    // that holds loopDays.
                    val property = Gson().fromJson(ioTBean.prop, CloudRecordProp::class.java)
                    if (property != null) {
                        return property.loopDays
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Reached when there is no CLOUD_RECORD entry, when every such prop parses to null, or
        // after an exception.
        return 0
    }

    /**
     * 获取设备在线状态
     * @param deviceId 设备ID
     * @return 设备在线状态
     */
    fun getDeviceStatus(deviceId: String): DeviceStatusEnum {
        // OFFLINE is the fallback for an empty id, an id missing from the status map, a null
        // value, or an int that valueOfInt rejects.
        var status = DeviceStatusEnum.OFFLINE
        val dosValue: Map<String, Int> =
            NativeInternal.getInstance().deviceStatusMap
        if (!TextUtils.isEmpty(deviceId) && dosValue.containsKey(deviceId)) {
            val state = dosValue[deviceId]
            if (state != null) {
                try {
                    // Any exception from the int-to-enum conversion is printed and the OFFLINE
                    // default is kept.
                    status = DeviceStatusEnum.valueOfInt(state)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return status
    }

    /**
     * 获取ptz类型
     * @param camId 为-1时遍历全部摄像头
     */
    fun getPtzMode(deviceId: String?, camId: Int = -1): Int {
        // With -1, every camera is scanned and the last camera whose ptzMode is neither 3 nor 7
        // wins. If all cameras are 3 or 7, or the list is empty, the result is 3. For example,
        // modes [3, 1, 7] give 1.
        if (camId == -1) {
            var m = 3
            ZJViewerSdk.getInstance()
                .newDeviceInstance(deviceId).camInfos.forEach {
                if (it.ptzMode != 3 && it.ptzMode != 7) {
                    m = it.ptzMode
                }
            }
            return m
        }
        // Any other camId reads that one camera's ptzMode directly, without filtering out 3 or 7.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo(camId).ptzMode
    }

    /**
     * 获取Record的详细配置信息
     *
     * @param deviceId    设备唯一标识
     */
    fun getRecordPropInfo(deviceId: String?): RecordProp? {
        // Any exception while reading the IoT list or deserializing is logged with its message and
        // turns into null.
        return try {
            if (TextUtils.isEmpty(deviceId)) {
                null
            } else {
                val ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
                var recordProp: RecordProp? = null
                // The loop does not break, so if several RECORD entries exist, the last one's prop
                // is the one returned.
                for (iotItem in ioTList) {
                    if (iotItem.ioTType == AIIoTTypeEnum.RECORD) {
                        Logger.info("DeviceAbilityTools", "getRecordPropInfo prop:"+iotItem.prop)
                        recordProp = JsonSerializer.deSerialize(iotItem.prop ,RecordProp::class.java)
                    }
                }
                recordProp
            }
        }catch (e:Exception){
            Logger.info("DeviceAbilityTools", "getRecordPropInfo e:"+e.message)
            null
        }
    }

    /**
     * 该设备是否支持多摄像头类型
     */
    fun hasMultipleCamera(deviceID: String?): Boolean {
        // Both conditions must hold. More than one camera and a work type of exactly 0; a
        // multi-camera device with any other work type gives false.
        if (!TextUtils.isEmpty(deviceID)) {
            //获取摄像头总数
            val camSumCount =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceCamCount
            val deviceWorkType =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceWorkType
            //是否支持多摄像头类型需业务处理的（如多镜头设备）
            if (camSumCount > 1 && deviceWorkType == 0) {
                return true
            }
        }
        return false
    }


    /**
     * 判断用户是否开启了智能巡航功能，并在智能巡航有效时间表内。
     */
    fun isCruise(context: Context?, deviceId: String?): Boolean {

        // A null context or an empty id gives false, and so does a device without intelligent
        // cruise support.
        if (context != null && !TextUtils.isEmpty(deviceId)) {
            if (!ZJViewerSdk.getInstance().getPresetInstance(context)
                    .isSupportIntelligentCruise(deviceId)
            ) {
                return false
            }

            val cruiseList: List<CruiseBean> = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .presetInfo.getCruiseList()

            // Each cruise entry with openFlag 1 re-scans the same time policies. The returns
            // inside these inline lambdas leave isCruise itself on the first matching policy.
            cruiseList.forEach { cruiseBean ->
                //开启智能巡航功能
                if (cruiseBean.openFlag == 1) {

                    // Only policies whose policyId is at or above the intelligent-cruise base id
                    // are considered.
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
                        .forEach { timePolicyInfo ->

                            if (timePolicyInfo.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {

                                // The current hour and minute are taken from the phone's clock and
                                // converted to the same scale as startTime and endTime, so the
                                // comparisons below are within one day.
                                val time: String = BaseDateUtil.parseHourMin(
                                    System.currentTimeMillis()
                                )
                                //当前时间
                                val nowTimes = DateUtils.timeToMin(time)
                                val weekFlag = timePolicyInfo.weekFlag
                                // Skips policies whose weekFlag does not include today's bit from
                                // getWeekDay.
                                if (contantWeekDay(weekFlag)) {//时间在本周

                                    if (timePolicyInfo.isOpenFlag) {//策略开启
                                        val startTime = timePolicyInfo.startTime
                                        //开始加载时间
                                        val startTimes = startTime - 60
                                        // For loopType 2, it matches only within 10 either side of
                                        // the preload point. For example, startTime 600 gives
                                        // startTimes 540, so nowTimes 530..550 returns true.
                                        if (timePolicyInfo.isOpenFlag && timePolicyInfo.loopType == 2) {
                                            //当前时间在开始时间加载前后10分钟内，需要开始智能巡航
                                            if (nowTimes - 10 <= startTimes && startTimes <= nowTimes + 10) {
                                                return true
                                            }
                                        }
                                        if (timePolicyInfo.loopType == 0) {
                                            // For loopType 0, the window is from 59 before start
                                            // up to, but not including, endTime. For example,
                                            // start 600 and end 720 match nowTimes 541..719.
                                            if (nowTimes < timePolicyInfo.endTime && (startTime - 59) <= nowTimes) {
                                                return true
                                            }
                                        }
                                        //结束时间早于开始时间（跨天）
                                        if (timePolicyInfo.loopType == 0 &&
                                            timePolicyInfo.endTime < startTimes &&
                                            !(nowTimes < startTimes && timePolicyInfo.endTime <= nowTimes)
                                        ) {
                                            // This is the overnight case, where endTime is earlier
                                            // than the preload point. It matches unless now falls
                                            // in the daytime gap [endTime, startTimes). For
                                            // example, start 1380 and end 120 give startTimes
                                            // 1320: nowTimes 60 returns true and nowTimes 600 does
                                            // not.
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
        // Reached when nothing matched, including when there are no open cruises or no qualifying
        // policies.
        return false
    }

    /**
     * 判断该设备是否为他人分享给当前用户的设备
     */
    fun isDeviceByShare(deviceId: String): Boolean {
        // Drops everything from the first underscore on before matching. For example, "abc_2" is
        // looked up as "abc", and an id without an underscore is used as is.
        val getDeviceId =
            if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_"))
                deviceId.substring(0,deviceId.indexOf("_"))
            else deviceId
        val groupList = ZJViewerSdk.getInstance().groupManagerInstance.getGroupList()
        val curUserId = ZJViewerSdk.getInstance().userInstance.userId
        if (groupList != null && groupList.size > 0) {
            // Iterates an array made from the list rather than the list itself.
            for (item in groupList.toTypedArray()) {
                val groupBean = item as GroupBean
                val deviceList: List<GroupDeviceBean>? = groupBean.deviceList
                // Groups with no devices are skipped.
                if (deviceList == null || deviceList.size == 0) {
                    continue
                }
                val ownerId = groupBean.ownerId
                for (deviceItem in deviceList) {
                    if (!TextUtils.isEmpty(getDeviceId) && getDeviceId == deviceItem.deviceId) {
                        // A matching device in a group with an empty owner counts as shared.
                        if (TextUtils.isEmpty(ownerId)) {
                            return true
                        }
                        // A match in a group the current user owns does not return. The loop keeps
                        // searching, so the same device in another user's group still gives true.
                        if (!TextUtils.isEmpty(ownerId) && ownerId != curUserId) {
                            return true
                        }
                    }
                }
            }
        }
        // Also reached when the group list is null or empty.
        return false
    }

    /**
     * 判断设备是否支持全双工
     */
    fun isDuplex(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // Full duplex needs both the SDK version threshold and the camera's DUPLEX voice-play
        // ability. Either one alone gives false.
        val sdkVersion = device.deviceInfo.getSdkVersion()
        val voicePlayAbility = device.camInfo.voicePlayAbility
        //SDK版本满足要求且具备全双工通话能力
        return (sdkVersion >= 50593792 && voicePlayAbility == VoicePlayAbilityEnum.DUPLEX)
    }

    /**
     * nvr子设备是否支持内卡
     */
    fun isNVRSubSupportCard(deviceId: String?): Boolean {
        // Any non-empty id counts as supported unless its device type is AI_BOX. No card ability
        // field is read.
        return if (deviceId == null || deviceId.length == 0) {
            false
        } else {
            val devicebean =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            devicebean.deviceInfo.deviceType != DeviceTypeEnum.AI_BOX
        }
    }


    /**
     * 是否开启ai服务
     * @param deviceId
     * @return
     */
    fun isOpenAiService(deviceId: String?): Boolean {
        // Returns false early for an empty id, a null device instance or null algorithm events.
        if (deviceId == null || deviceId.length == 0) return false
        val instance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId) ?: return false
        val algorithmEvents = instance.algorithmEvents ?: return false
        val serviceList = algorithmEvents.serviceList
        if (serviceList != null) {
            // This list holds the service ids the app itself allows. A service counts only if it
            // is both open on the device (openFlag 1) and in this list.
            val algoServiceIdList =
                LocalAlgorithmManager.getSupportOpenAiService()
            for (item in serviceList) {
                if (item.openFlag == 1 && algoServiceIdList.contains(item.serviceId)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 某个ai服务是否开启
     * @param deviceId
     * @param serviceId
     * @return
     */
    fun isOpenAiServiceById(deviceId: String?, serviceId: Int): Boolean {
        // Returns false for an empty id, a null instance, null events or a null service list.
        if (deviceId == null || deviceId.length == 0) return false
        val instance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId) ?: return false
        val algorithmEvents = instance.algorithmEvents ?: return false
        val serviceList = algorithmEvents.serviceList
        if (serviceList != null) {
            val algoServiceIdList =
                LocalAlgorithmManager.getSupportOpenAiService()
            // Ids the app does not list as supported give false even when the device has them
            // open. Kotlin resolves a two-argument call to this overload rather than the defaulted
            // one near the end, so this check always applies to such calls.
            if (!algoServiceIdList.contains(serviceId)) {
                return false
            }
            for (item in serviceList) {
                if (item.openFlag == 1 && item.serviceId == serviceId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否支持设置提示音(门铃音)
     */
    fun isRingToneSetAbility(deviceId: String?): Boolean {
        // Any ringtone ability other than NOT_SUPPORT counts as supported.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
            .ringToneSetAbility != RingtoneSetAbilityEnum.NOT_SUPPORT
    }

    /**
     * 该设备是sdk版本2.0及以上
     */
    fun isSdkVersionThan2_0(deviceId: String?): Boolean {
        if (deviceId == null || deviceId.length == 0) {
            return false
        }
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        // Compares the raw integer SDK version against a fixed threshold. A null deviceInfo gives
        // false.
        return deviceInfo != null && deviceInfo.getSdkVersion() >= 33554432
    }

    /**
     * 判断分辨率是否为16/18
     */
    fun isStream16_18(deviceId: String?): Boolean {
        if (deviceId == null || deviceId.length == 0) {
            return false
        }
        // A null or empty stream list gives false.
        val streamBeans = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.streamerList
        if (streamBeans == null || streamBeans.isEmpty()) {
            return false
        }
        var isStream = false
        // There is no early exit. Each stream with positive width and height overwrites the
        // result, so only the last such stream decides. Streams with a zero dimension are skipped.
        for (streamBean in streamBeans) {
            val width = streamBean.videoParam.videoWidth
            val height = streamBean.videoParam.videoHeight
            if (height > 0 && width > 0) {
                val ratio = height.toFloat() / width
                // Exact float equality of height / width with 1.125. For example, 1600x1800 gives
                // 1.125 and true, while 1920x1080 gives 0.5625 and false.
                if (ratio == 1.125f) {
                    isStream = true
                } else {
                    isStream = false
                }
            }
        }
        return isStream
    }

    /**
     * 是否支持ai人形服务
     * @param deviceId
     * @return
     */
    fun isSupportAiHumanService(deviceId: String?): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        // Only the presence of event 100000 in the list is checked, not its openFlag. A null event
        // list gives false.
        val eventIdList = algorithmEvents.eventIdList ?: return false
        for (item in eventIdList) {
            if (item.eventId == 100000) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持ai服务
     * @param deviceId
     * @return
     */
    fun isSupportAiService(deviceId: String?): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val serviceList = algorithmEvents.serviceList
        // Any service with openFlag 1 counts. Unlike isOpenAiService, the local supported-id list
        // is not consulted.
        for (item in serviceList) {
            if (item.openFlag == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持相册
     *
     * @param deviceId
     * @return
     */
    fun isSupportAlbum(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val algorithmEvents = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .algorithmEvents
        if (algorithmEvents != null) {
            val serviceList = algorithmEvents.serviceList
            if (serviceList != null) {
                for (item in serviceList) {
                    // Presence of service 300007 is enough. Its openFlag is not checked.
                    if (item.serviceId == 300007) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断算法服务里是否含有该事件 并且已开启
     */
    fun isSupportAndOpenEvent(deviceId: String?, eventId: Int): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val eventIdList = algorithmEvents.eventIdList
        // Needs the event id to be present and its openFlag to be 1. A present but closed event
        // gives false.
        for (item in eventIdList) {
            if (item.eventId == eventId && item.openFlag == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持鸟类ai服务
     * @param deviceId
     * @return
     */
    fun isSupportBirdAiService(deviceId: String?): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val eventIdList = algorithmEvents.eventIdList ?: return false
        for (item in eventIdList) {
            // Either of the two event ids is enough, and openFlag is ignored.
            if (item.eventId == 200001 || item.eventId == 200002) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持蜂鸣器
     */
    fun isSupportBuzzer(deviceId: String?): Boolean {
        // An empty id gives false without querying the SDK. Otherwise the buzzer flag from the
        // inner IoT info is returned.
        return if (TextUtils.isEmpty(deviceId)) {
            false
        } else ZJViewerSdk.getInstance()
            .newIoTInstance(deviceId).innerIoTInfo.isSupportBuzzer
    }

    /**
     * [是否支持清晰度切换，多码流]
     * @param deviceId 设备唯一标识
     */
    fun isSupportClaritySwitching(deviceId: String?): Boolean {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val stream = device.camInfo.streamCount
        // More than one stream means clarity can be switched. For example, 1 stream gives false
        // and 2 give true.
        return stream > 1
    }

    /**
     * 是否支持设备上云
     */
    fun isSupportCloud(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.isSupportCloud
    }

    /**
     * 是否支持自定义帧率切换
     */
    fun isSupportCustomFrame(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        return device.deviceInfo.switchFrameRateAbility == 1
    }

    /**
     * 是否支持自定义osd设置
     */
    fun isSupportCustomOsd(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportSetOSD
    }

    /**
     * 是否支持自定义切换
     */
    fun isSupportCustomSwitch(deviceId: String?): Boolean {
        // Only camera index 0 is consulted, so other cameras on a multi-camera device don't affect
        // the result.
        val cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo(0)
        val osdSetAbility = cameraBean.osdSetAbility
        Logger.trace("DeviceAbilityTools", "osdSetAbility:$osdSetAbility")
        // Only abilities 2 and 3 count as supported. All other values, including 1, give false.
        return osdSetAbility == 2 || osdSetAbility == 3
    }

    /**
     * 是否支持布防
     */
    fun isSupportDefences(deviceId: String?): Boolean {
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val ioTInstance = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        // All three must hold: the SDK version at or above the threshold, device type CAMERA, and
        // hub support reported by the IoT hub info.
        return deviceBean.sdkVersion >= 50462721 && deviceBean.deviceType == DeviceTypeEnum.CAMERA &&
                ioTInstance.ioTHubInfo.isSupportHub
    }

    /**
     * 是否支持设备日志上传
     */
    fun isSupportDeviceLogSend(deviceId: String?): Boolean {
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        // Needs both the SDK version threshold and the log-collect flag.
        return deviceBean.sdkVersion >= 16843014 && deviceBean.isSupportLogCollect
    }

    /**
     * 是否支持双屏设备
     */
    fun isSupportDoubleScreen(deviceID: String?): Boolean {
        val mCamSumCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceCamCount
        // Either a human-region ability of 1 or more than one camera is enough. Unlike
        // hasMultipleCamera, the work type is not checked.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceID).camInfo.humanRegionAbility == 1 ||
                mCamSumCount > 1
    }

    /**
     * 是否支持智能事件项
     * @param deviceId
     * @param eventId 事件类型
     * @return
     */
    fun isSupportEvent(deviceId: String?, eventId: Int): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        // Presence of the event id alone decides, and a null event list gives false.
        val eventIdList = algorithmEvents.eventIdList ?: return false
        for (item in eventIdList) {
            if (item.eventId == eventId) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持事件视频上云
     */
    fun isSupportEventCloud(deviceId: String?): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val serviceList = algorithmEvents.serviceList
        for (item in serviceList) {
            // Either service id counts, but only when its openFlag is 1.
            if ((item.serviceId == 300010 || item.serviceId == 300011) && item.openFlag == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持围栏人形/ai移动侦测
     *
     * @param deviceId 设备ID
     */
    fun isSupportFence(deviceId: String?): Boolean {
        val fenceBean = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId)
        // Requires the fence ability flag, then either bit 1 or bit 2 of rgnAbility. For example,
        // rgnAbility 2 gives true and 4 gives false. A null fence bean gives false.
        return if (fenceBean != null && fenceBean.isFenceAbility) {
            ((fenceBean.rgnAbility and 1) == 1) || (fenceBean.rgnAbility and 2) == 2
        } else false
    }

    /**
     * 是否支持HDR
     */
    fun isSupportHDR(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportHDR
    }

    /**
     * 是否支持网关
     */
    fun isSupportHubIot(deviceId: String?): Boolean {
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        // Either hub support or an existing hub connection counts.
        return recommendIoTInfo.ioTHubInfo.isSupportHub || recommendIoTInfo.ioTHubInfo.isHubConnect
    }

    /**
     * 是否支持人形侦测
     */
    fun isSupportHuman(deviceId: String?): Boolean {
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        // Only the first MOTION entry is examined. The inline return ends the method there, and
        // human being non-null in its prop means supported.
        recommendIoTInfo.innerIoTInfo.ioTList.forEach { iotItem ->
            if (iotItem.ioTType == AIIoTTypeEnum.MOTION) {
                val motionProp = JsonSerializer.deSerialize(iotItem.prop ,MotionProp::class.java)
                return motionProp.human != null
            }
        }
        return false
    }

    /**
     * 是否支持红外夜视
     */
    fun isSupportIRLed(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportIRLed
    }

    /**
     * 是否支持本地唤醒
     */
    fun isSupportLocalAwake(deviceId: String?): Boolean {
        // Compares the int values of the two awake-ability enums.
        return if (TextUtils.isEmpty(deviceId)) {
            false
        } else ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId).deviceInfo.awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
    }

    /**
     * 是否支持麦克风设置
     */
    fun isSupportMicSetting(deviceId: String?): Boolean {
        // A mic volume ability of exactly 1 means supported.
        return if (TextUtils.isEmpty(deviceId)) {
            false
        } else ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId).deviceInfo.micVolumeAbility == 1
    }

    /**
     * 是否支持运动检测
     */
    fun isSupportMotion(deviceId: String?): Boolean {
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        // As in isSupportHuman, the first MOTION entry decides, here by its motion field being
        // non-null.
        recommendIoTInfo.innerIoTInfo.ioTList.forEach { iotItem ->
            if (iotItem.ioTType == AIIoTTypeEnum.MOTION) {
                val motionProp = JsonSerializer.deSerialize(iotItem.prop ,MotionProp::class.java)
                return motionProp.motion != null
            }
        }
        return false
    }

    /**
     * 是否支持ai侦测功能
     *
     * @param deviceID
     * @return
     */
    fun isSupportMotionAndHumanEvent(deviceID: String?): Boolean {
        val eventIdList =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).algorithmEvents.eventIdList
        // Any one of events 100000, 100001 or 100015 is enough, and openFlag is ignored.
        for (eventIdBean in eventIdList) {
            if (eventIdBean.eventId == 100000 || eventIdBean.eventId == 100001 || eventIdBean.eventId == 100015) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持一键报警,蜂鸣器响声
     */
    fun isSupportOneKeyAlarm(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        // All three are needed: the click-alarm flag in the peer app settings equals 1, the inner
        // IoT info reports a buzzer, and the device is not marked old.
        val instance = ZJViewerSdk.getInstance()
        //需手动开关，需具备蜂鸣器能力，旧设备不支持
        return instance.newDeviceInstance(deviceId).peerAppSetting.clickAlarmFlag == 1
                && instance.newIoTInstance(deviceId).innerIoTInfo.isSupportBuzzer
                && !instance.oldInstance.isOldDevice(deviceId)
    }

    /**
     * 是否支持一键报警设置
     * true 支持 false 不支持
     */
    fun isSupportOneKeyAlarmSetting(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        // Reads the inner IoT info from NativeDevice rather than through ZJViewerSdk.
        val innerIoTInfo: InnerIoTInfo? =
            NativeDevice.getInstance().getInnerIoTInfo(deviceId)
        if (innerIoTInfo != null) {
            val iotList = innerIoTInfo.ioTList
            if (iotList != null) {
                for (iotItem in iotList) {
                    // The first BUZZER entry decides. Its prop is tested for the substring
                    // "ClickAlarm" as plain text, without parsing.
                    if (iotItem.ioTType == AIIoTTypeEnum.BUZZER) {
                        val prop = iotItem.prop
                        return if (TextUtils.isEmpty(prop)) {
                            false
                        } else {
                            prop.contains("ClickAlarm")
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 是否支持设置狗狗，设备端参数重点AI狗和多功能猫
     *
     * @param deviceId 设备ID
     * @return
     */
    fun isSupportOneShow(deviceId: String?): Boolean {
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val iotList = recommendIoTInfo.innerIoTInfo.ioTList
        val oneClickShowAbility =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.oneclickshowAbility
        // The device ability must be 1, and the IoT list must also contain the dog one-show type,
        // compared by int value.
        if (oneClickShowAbility == 1) {
            for (iotItem in iotList) {
                if (iotItem.ioTType.intValue() == AIIoTTypeEnum.AIIOT_TYPE_DOG_ONE_SHOW.intValue()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否支持物理变倍,物理变倍的设备不支持电子变倍
     */

    fun isSupportPhysicalZoom(deviceId: String): Boolean {
        // Reads the zoom flag straight from the device instance.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).isZoomDevice
    }

    /**
     * 是否支持预置点或巡航
     * @param deviceId
     * @return
     */
    fun isSupportPreset(context: Context?, deviceId: String?): Boolean {
        val isSupportPreset =
            ZJViewerSdk.getInstance().getPresetInstance(context)
                .isSupportPreset(deviceId)
        val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // Needs the preset instance's support check and a device SDK version at or above the
        // threshold.
        return if (deviceInstance.deviceInfo.sdkVersion >= 3010000 &&
            isSupportPreset
        ) {
            true
        } else false
    }

    /**
     * DR版 是否支持隐私遮蔽区域设置
     */
    fun isSupportPrivacyMask(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.supportPrivacyMaskAbility()
    }

    /**
     * 是否支持声音提示上报云端
     */
    fun isSupportCalreVelToCloud(deviceID: String?): Boolean {
        // Decided only by the SDK version threshold.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.sdkVersion >= 50856960
    }

    /**
     * 是否支持Ptz
     */
    fun isSupportPtz(deviceId: String?): Boolean {
        val cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val innerIoTInfo = recommendIoTInfo?.innerIoTInfo
        Logger.trace("DeviceAbilityTools", "isSupportPtz camInfo?.isSupportPtz:" + cameraBean?.isSupportPtz + ",//innerIoTInfo?.isSupportAttachPtz:" +innerIoTInfo?.isSupportAttachPtz)
        // && binds tighter than ||, so it reads (camera supports PTZ) or (inner IoT reports an
        // attached PTZ). Either one is enough.
        return cameraBean != null && cameraBean.isSupportPtz || innerIoTInfo != null && innerIoTInfo.isSupportAttachPtz
    }

    /**
     * 是否支持补光灯颜色
     * @param deviceId
     * @return
     */
    fun isSupportRGB(deviceId: String?): Boolean {
        val list =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
        // Matches the RGB light IoT type by its int value. Any one such entry is enough.
        for (iioT in list) {
            if (iioT.ioTType.intValue() == AIIoTTypeEnum.AIIOT_TYPE_DOG_RBG_LIGHT.intValue()) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持反向录像
     *
     * @param deviceId
     */
    fun isSupportRSVVideo(deviceId: String?): Boolean {
        if (deviceId == null || deviceId.length == 0) {
            return false
        }
        // Also requires the phone itself to report at least one camera through the
        // android.hardware.Camera API. With none, it is false before device data is read.
        val numberOfCameras = Camera.getNumberOfCameras()
        if (numberOfCameras <= 0) {
            return false
        }
        val recommendIotInfo: InnerIoTInfo? =
            NativeDevice.getInstance().getInnerIoTInfo(deviceId)
        if (recommendIotInfo != null) {
            val iotList = recommendIotInfo.ioTList
            if (iotList != null) {
                for (iot in iotList) {
                    // Any RVSVIDEO entry in the inner IoT list from NativeDevice gives true.
                    if (iot.ioTType == AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断是否有录像
     */
    fun isSupportRecord(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val recommendIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        var isSupportRecord = false
        // The whole list is scanned, and any RECORD entry sets the result.
        recommendIoTInfo.innerIoTInfo.ioTList.forEach { iotItem ->
            if (iotItem.ioTType == AIIoTTypeEnum.RECORD) {
                isSupportRecord = true
            }
        }
        return isSupportRecord
    }

    /**
     * 是否支持小松鼠服务
     * @param deviceId
     * @return
     */
    fun isSupportSquirrelAiService(deviceId: String?): Boolean {
        // A null event list gives false. Otherwise presence of event 200003 decides, whatever its
        // openFlag.
        val eventIdList =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents.eventIdList ?: return false
        for (eventIdBean in eventIdList) {
            if (eventIdBean.eventId == 200003) {
                return true
            }
        }
        return false
    }

    /**
     * 是否支持状态指示灯
     */
    fun isSupportStatusLamp(deviceID: String?): Boolean {
        return ZJViewerSdk.getInstance().newIoTInstance(deviceID).innerIoTInfo.isSupportStatusLamp
    }

    /**
     * 是否支持tf卡
     * @param deviceId
     * @return
     */
    fun isSupportTFCard(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportTFCard
    }

    /**
     * 是否支持一键报警音量设置
     * true 支持 false 不支持
     */
    fun isSupportVolumeSetting(deviceId: String?): Boolean {
        var isHasDeviceFuntion = false
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }

        val recommendIoTInfo: IZJViewerIoT? =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        if (recommendIoTInfo != null) {
            val iotInfo: InnerIoTInfo? = recommendIoTInfo.innerIoTInfo
            if (iotInfo != null) {
                val iotList = iotInfo.ioTList
                // Only the first BUZZER entry is examined, through the break. The result is a
                // plain substring test of its prop for "Volume", and an empty prop gives false.
                for (iotItem in iotList) {
                    if (iotItem.ioTType == AIIoTTypeEnum.BUZZER) {
                        isHasDeviceFuntion = if (TextUtils.isEmpty(iotItem.prop)) {
                            false
                        } else {
                            val prop = iotItem.prop
                            prop.contains("Volume")
                        }
                        break
                    }
                }
            }
        }
        return isHasDeviceFuntion
    }

    /**
     * 是否支持动态范围调整（wdr）
     */
    fun isSupportWDR(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportWDR
    }

    /**
     * 是否支持webrtc
     * @param deviceId
     * @return
     */
    fun isSupportWebrtc(deviceId: String?): Boolean {
        val algorithmEvents =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val serviceList = algorithmEvents.serviceList
        for (item in serviceList) {
            // Either service id counts, but only when it is open.
            if (item.serviceId == 300006 ||
                item.serviceId == 300005
            ) {
                if (item.openFlag == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否支持白光灯
     * @param deviceId
     * @return
     */
    fun isSupportWhiteLamp(deviceId: String?): Boolean {
        return ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.isSupportWhiteLamp
    }

    /**
     * 是否支持侦测报警
     */
    fun isSupprotDetection(deviceID: String?): Boolean {
        // Unlike its neighbours, an empty id throws NullPointerException instead of returning
        // false, so callers must pass a non-empty id.
        if (TextUtils.isEmpty(deviceID)) {
            throw NullPointerException("isSupprotDetection deviceId is null")
        }
        val policyList: List<AlarmPolicyBean>? =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceID).alarmPolicyInfo
        if (policyList == null || policyList.isEmpty()) {
            return false
        }
        // Needs one alarm policy that is both of MOTION IoT type and has the default motion-alarm
        // policy id. A null or empty policy list gives false.
        for (policyBean in policyList) {
            if (policyBean.ioTType == AIIoTTypeEnum.MOTION.intValue() &&
                policyBean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 是否是Xml鸟设备
     */
    fun isXmlBirdDevice(deviceId: String?): Boolean {
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        // The app id must equal this constant exactly, and the comparison is case-sensitive.
        return deviceBean.getAppId() == "APP_ID_PLACEHOLDER"
    }

    /**
     * 某个ai服务是否开启
     * @param deviceId
     * @param serviceId
     * @param isAll 为true时不校验本地支持的服务列表
     * @return
     */
    fun isOpenAiServiceById(deviceId: String?, serviceId: Int, isAll: Boolean = false): Boolean {
        // Same flow as the two-argument isOpenAiServiceById, except that isAll = true skips the
        // local supported-id check. A call with only two arguments resolves to the other overload,
        // so isAll takes effect only when it is passed explicitly.
        if (deviceId == null || deviceId.length == 0) return false
        val instance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId) ?: return false
        val algorithmEvents = instance.algorithmEvents ?: return false
        val serviceList = algorithmEvents.serviceList
        if (serviceList != null) {
            val algoServiceIdList =
                LocalAlgorithmManager.getSupportOpenAiService()
            if (!isAll && !algoServiceIdList.contains(serviceId)) {
                return false
            }
            for (item in serviceList) {
                if (item.openFlag == 1 && item.serviceId == serviceId) {
                    return true
                }
            }
        }
        return false
    }
}
