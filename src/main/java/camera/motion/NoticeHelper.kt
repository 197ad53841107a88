/*
 * Keeps the alarm notification settings of the last loaded device and writes changed settings back
 * through the SDK. Loading reads the motion alarm policy's event output when the device also has
 * an event-type policy. Otherwise, or when that output's interval is 0, it reads the inner IoT
 * event prop. Saving runs in two stages. updateAlarmPolicy may upload the motion policy first, and
 * AlarmPolicyCallback then calls updateEventProp unless the device is old. Every caller shares one
 * singleton state, so the getters are valid only after a load for the device in question.
 */
package camera.motion

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.prop.EventProp
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.bean.output.EventOutputParam
import com.torrelia.framwork.bean.output.SnapOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel

object NoticeHelper {
    /**
     * The default model stands for "no time window" and is used when both start and end time are
     * 0.
     */
    private var noticeTime = NoticeTimeModel()

    private var pushEnabled = false // 报警消息开关

    /**
     * Kept in minutes, and at least 1 after any load.
     */
    private var alarmIntervalMinutes = 1  // 判断间隔时间

  private var pushType:Int=PushTypeEnum.PUSH_TXT.intValue()
    private var smsEnabled = false // 短信状态
    private var motionPolicy : AlarmPolicyBean? = null
    /**
     * Filled by loadMotionPolicy. AlarmPolicyCallback appends the uploaded policy to it.
     */
    private var policyList : MutableList<AlarmPolicyBean>? = null
    fun querySmsPackage(callback: IGetSMSPackageCallback) {
        ZJViewerSdk.getInstance().chargeInstance.getSMSPackage(callback)
    }

    fun getNoticeTime(): NoticeTimeModel? {
        return noticeTime
    }

    fun isPushEnabled(): Boolean {
        return pushEnabled
    }

    fun getAlarmInterval(): Int {
        return alarmIntervalMinutes
    }

    fun getPushType(): Int {
        return pushType
    }

    fun isSmsEnabled(): Boolean {
        return smsEnabled
    }


    /**
     * Takes the first policy with MOTION type and the MOTION_ALARM id. With no match or an empty
     * list, motionPolicy keeps its previous value.
     */
    fun loadMotionPolicy(deviceId: String?) {
        policyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
        policyList?.takeIf { it.isNotEmpty() }?.run {
            for (bean in this) {
                if (bean.ioTType.toInt() == AIIoTTypeEnum.MOTION.intValue() && bean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionPolicy= bean
                    break
                }
            }
        }
    }

    /**
     * Reads notice settings from the motion policy's event output, falling back to the inner IoT
     * prop. A null or empty id leaves all state unchanged; any other id first drops the motion
     * policy of the device loaded before.
     */
    fun loadNoticeSettings(deviceId: String?): NoticeHelper {
        deviceId?.takeIf { it.isNotEmpty() }?.run {
            motionPolicy = null
            val alarmPolicyList =
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
            var isEventMode = false
            alarmPolicyList?.takeIf { it.isNotEmpty() }?.run {
                for (bean in this) {
                    // Only EVENT policies seen before the motion match count, because the loop
                    // breaks at that match.
                    if (!isEventMode && bean.ioTType.toInt() == AIIoTTypeEnum.EVENT.intValue()) {
                        isEventMode = true
                    }
                    if (bean.ioTType.toInt() == AIIoTTypeEnum.MOTION.intValue() && bean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                        motionPolicy= bean
                        break
                    }
                }
            }

            // Both are needed to read from the policy. Without either, the settings come from the
            // inner IoT prop.
            if (motionPolicy != null && isEventMode) {
                motionPolicy?.policyEventList?.takeIf { it.isNotEmpty() }?.run {
                    // Only the outputs of the first policy event are read.
                    this[0].outputList?.takeIf { it!!.isNotEmpty() }?.run {
                        for (bean in this) {
                            if (bean.ioTType.toInt() == AIIoTTypeEnum.EVENT.intValue() && !TextUtils.isEmpty(
                                    bean.param
                                )
                            ) {
                                val eventModel = JsonSerializer.deSerialize(
                                    bean.param,
                                    EventOutputParam::class.java
                                ) as EventOutputParam
                                // An interval of 0 sends this output to the inner IoT settings
                                // instead and skips its fields. That call also reloads
                                // motionPolicy.
                                if (eventModel.interval == 0) {
                                    loadInnerIoTSettings(deviceId)
                                    continue
                                }
                                pushType = eventModel.pushFlag.intValue()
                                smsEnabled = eventModel.smsFlag
                                // Seconds become whole minutes with a floor of 1: 300 gives 5, 30
                                // gives 1 and 0 gives 1.
                                alarmIntervalMinutes =
                                    if (eventModel.interval == 0 || eventModel.interval / 60 == 0) 1 else eventModel.interval / 60
                                noticeTime =
                                    if (eventModel.startTime == 0 && eventModel.endTime == 0) NoticeTimeModel() else NoticeTimeModel(
                                        eventModel.startTime,
                                        eventModel.endTime,
                                        eventModel.week,
                                        eventModel.spanFlag
                                    )
                            }
                        }
                    }
                }
            } else {
                loadInnerIoTSettings(deviceId)
            }
            // Uses whichever source last set pushType. If neither set it, the value from the
            // earlier device remains.
            pushEnabled = pushType != PushTypeEnum.CLOSE.intValue()
        }
        return this
    }

    /**
     * Makes sure a motion policy exists by creating a default one through the policy factory when
     * the device has none. It then reads every EVENT entry of the inner IoT list, so the last
     * EVENT entry with a prop wins. ioTList!! throws if the list is null.
     */
    fun loadInnerIoTSettings(deviceId: String?): NoticeHelper {
        deviceId?.takeIf { it.isNotEmpty() }?.run {
            loadMotionPolicy(deviceId)
            if (motionPolicy == null) {
                motionPolicy= ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(
                    deviceId
                ).alarmPolicyBean
            }
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList!!.run {
                for (bean in this) {
                    if (bean.ioTType == AIIoTTypeEnum.EVENT) {
                        val prop = JsonSerializer.deSerialize(bean.prop,
                            EventProp::class.java) as EventProp?

                        if (prop != null) {
                            ZJLog.d("getInIoTProp", "innerIoTBeanProp = " + bean.prop)
                            // The prop holds the push type as text, and the cached pushType stores
                            // it as an int.
                            pushType = Integer.parseInt(prop.systemPushFlag)
                            smsEnabled = prop.smsFlag
                            alarmIntervalMinutes =
                                if (prop.interval == 0 || prop.interval / 60 == 0) 1 else prop.interval / 60
                            noticeTime =
                                if (prop.startTime == 0 && prop.endTime == 0) NoticeTimeModel() else NoticeTimeModel(
                                    prop.startTime,
                                    prop.endTime,
                                    prop.week,
                                    prop.spanFlag
                                )
                        }
                    }
                }
            }
            pushEnabled = pushType != PushTypeEnum.CLOSE.intValue()
        }
        return this
    }

    /**
     * Logs the error code and passes both results on to the caller's callback unchanged.
     */
    class SetPropCallback(private val callback: IResultCallback) :
        IResultCallback {
        override fun onError(errorCode: Int) {
            ZJLog.d("NoticeHelp", " setInIoTProp = $errorCode")
            callback.onError(errorCode)
        }

        override fun onSuccess() {
            callback.onSuccess()
        }
    }

    /**
     * Rewrites the EVENT prop of the inner IoT entry from the given settings and uploads it. The
     * cached fields of this helper are not updated.
     */
    fun updateEventProp(
        deviceId: String,
        pushType: PushTypeEnum,
        pushFlag: Boolean,
        timeModel: NoticeTimeModel,
        interval: Int,
        callback: IResultCallback
    ) {
        val list: MutableList<InnerIoTBean> =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList!!
        var eventIoT: InnerIoTBean? = null
        for (bean in list) {
            if (bean.ioTType == AIIoTTypeEnum.EVENT) {
                eventIoT = bean
                val prop = JsonSerializer.deSerialize(bean.prop,
                    EventProp::class.java) as EventProp?
                if (prop != null) {
                    prop.startTime = timeModel.startTime
                    prop.endTime = timeModel.endTime
                    prop.week = timeModel.weekFlag
                    prop.spanFlag = timeModel.spanFlag
                    prop.smsFlag = pushFlag
                    // Any type other than CLOSE is written as 7.
                    prop.pushFlag = if (pushType.intValue() == PushTypeEnum.CLOSE.intValue()) 0 else 7
                    // The inverse of loading: 1 minute is written as 0, and 5 minutes as 300
                    // seconds.
                    prop.interval = if(interval == 1) 0 else interval * 60
                    bean.prop = JsonSerializer.serialize(prop)
                }
            }
        }
        // Every EVENT entry gets its prop rewritten, but only the last one found is uploaded. If
        // there is none, nothing is sent and the caller gets onError(99999).
        if (eventIoT != null) {
            ZJLog.d("setInIoTProp", "iotType = " + eventIoT.ioTType + "  ioTId = " + eventIoT.ioTId + "  eventIoT = " + eventIoT)
            ZJViewerSdk.getInstance().newIoTInstance(deviceId)
                .setInIoTProp(eventIoT.ioTType, eventIoT.ioTId, eventIoT.prop, SetPropCallback(callback))
        } else {
            callback.onError(99999)
        }
    }

    fun updateAlarmPolicy(
        deviceID: String,
        pushType: PushTypeEnum,
        pushFlag: Boolean,
        interval: Int,
        noticeTimeModel: NoticeTimeModel,
        callback: IResultCallback
    ) {
        // Works on whatever motionPolicy holds after this reload.
        loadMotionPolicy(deviceID)
        var hasChange = false
        motionPolicy?.policyEventList?.run {
            for (bean1 in this) {
                for (bean in bean1.outputList) {
                    if (bean.ioTType.toInt() == AIIoTTypeEnum.EVENT.intValue()) {
                        var eventModelOld = JsonSerializer.deSerialize(bean.param, EventOutputParam::class.java) as EventOutputParam?
                        val eventModel = EventOutputParam()
                        // The default-built EventOutputParam replaces the parsed one when parsing
                        // fails or the two differ, and hasChange is set. The push type and SMS
                        // flag are then written into the result.
                        if (eventModelOld == null || eventModel != eventModelOld) {
                            hasChange = true
                            eventModelOld = eventModel
                        }
                        eventModelOld.setPushFlag(pushType.intValue())
                        eventModelOld.smsFlag =  pushFlag
                        bean.param = JsonSerializer.serialize(eventModelOld)
                    } else if (bean.ioTType.toInt() == AIIoTTypeEnum.CLOUD_SNAP.intValue()) {
                        // The same replace-if-different step applies to CLOUD_SNAP outputs, with
                        // no flags written.
                        var eventModelOld = JsonSerializer.deSerialize(bean.param, SnapOutputParam::class.java) as SnapOutputParam?
                        val snapOutputModel = SnapOutputParam()
                        if (eventModelOld == null || !eventModelOld.equals(
                                snapOutputModel
                            )
                        ) {
                            hasChange = true
                            eventModelOld = snapOutputModel
                        }
                        bean.param = JsonSerializer.serialize(eventModelOld)
                    }
                }
            }
        }
        // The policy is uploaded only when some output was replaced. Either way updateEventProp
        // runs, here directly or later from AlarmPolicyCallback.
        if (hasChange) {
            ZJViewerSdk.getInstance().newPolicyInstance(deviceID)
                .setAlarmPolicy(motionPolicy, AlarmPolicyCallback(callback, deviceID,  pushType, pushFlag, noticeTimeModel, interval))
        } else {
            updateEventProp(deviceID, pushType, pushFlag, noticeTimeModel, interval, callback)
        }
    }
    /**
     * Carries the save arguments so the inner IoT stage can run after the policy upload succeeds.
     */
    class AlarmPolicyCallback(
        private val callback: IResultCallback,
        private val deviceId: String,
        private val pushType: PushTypeEnum,
        private val pushFlag: Boolean,
        private val timeModel: NoticeTimeModel,
        private val interval: Int
    ) :
        IResultCallback {
        override fun onError(errorCode: Int) {
            ZJLog.d("NoticeHelp", "setAlarmPolicy errorCode = $errorCode")
            callback.onError(errorCode)
        }

        override fun onSuccess() {
            // motionPolicy!! throws if the policy was null when it was uploaded.
            policyList?.run { add(motionPolicy!!)}
            // For old devices the save ends after the policy stage. Other devices also get the
            // prop write, and its result reaches the callback.
            if (!ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceId)) {
                updateEventProp(deviceId, pushType, pushFlag, timeModel, interval, callback)
            } else {
                callback.onSuccess()
            }
        }
    }

    /**
     * Changes only the cached flag and sends nothing to the device.
     */
    fun setSmsEnabled(flag: Boolean) {
        smsEnabled=flag
    }
}
