/*
 * Keeps the app-side copy of one device's PIR settings and keeps it in step with the device.
 * fetchPirState resets the fields, queries the device model for the PIR module and fills the
 * fields from its JSON payload, setting has* flags for optional keys that the payload actually
 * contains. Each set* method builds named commands, sends them through sendCommands and writes the
 * new value into its field only in the success callback, then passes the result on. setReletEvent
 * is the exception: it edits its list before sending and restores the old flag on error. One
 * client serves every call, and the two disposables hold the latest query and command so
 * disposeRequests can cancel them.
 */
package com.torrelia.care.viewer.setting.pir

import com.evlevio.smarthome.viewer.bean.buss.AlarmTimeDuration
import com.evlevio.smarthome.viewer.bean.buss.DetectArea
import com.evlevio.smarthome.viewer.bean.buss.DeviceIotCommand
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hm.bean.InnerIotModule
import io.reactivex.disposables.Disposable

class PirSettingManager(val deviceId: String) {
    private val iotClient = PaasNetManager()
    private var queryDisposable: Disposable? = null
    private var commandDisposable: Disposable? = null
    /**
     * The same module descriptor, PIR type at index 0, is sent with every fetchPirState query.
     */
    private val iotModule = InnerIotModule(AIIoTTypeEnum.INNER_PIR.intValue(), 0)

    /**
     * Set only when the last query returned a PIR bean; everything past the bean search depends on
     * it.
     */
    private var hasPirBean = false

    private var innerIoTBean: InnerIoTBean? = null
    /**
     * Typed view of the payload. reset replaces it with a default instance, so a fetch that finds
     * no PIR module exposes default values.
     */
    private var detectBuss = PirDetectBuss()

    var isEnabled = false
        private set
    /**
     * The has* flags are taken from key presence in the raw JSON, because the typed object cannot
     * tell a missing key from a default value.
     */
    private var hasSensitive = false
    var sensitivity = SensitivityFiveRange.LOW
        private set
    var hasTrace = false
        private set
    var isTrace = false
        private set
    /**
     * Default 15. It is replaced on fetch only when the payload has "Interval", and reset restores
     * it.
     */
    private var interval = 15
    /**
     * Working copy of the event list. Every ReletEvent command sends this whole list, not just the
     * changed entry.
     */
    private val reletEvents = mutableListOf<ReletEvent>()

    /**
     * Each of the five event ids has a pair of flags: has* is set when the id appears in the
     * fetched list, and is*Open when that entry's openFlag is 1.
     */
    var hasEvent100001 = false
        private set
    var isEvent100001Open = false
        private set
    var hasEvent108300 = false
        private set
    var isEvent108300Open = false
        private set
    var hasEvent102900 = false
        private set
    var isEvent102900Open = false
        private set
    var hasEvent108600 = false
        private set
    var isEvent108600Open = false
        private set
    var hasEvent100000 = false
        private set
    var isEvent100000Open = false
        private set

    /**
     * Parsed Action entries. The alarm lamp action is resent unchanged beside each new buzzer
     * action in setBuzzer, so it stays in the device's Action list.
     */
    private var buzzerAction: IotAction? = null
    private var alarmLampAction: IotAction? = null
    var hasBuzzerAction = false
        private set
    var isBuzzerOn = false
        private set
    var buzzerSoundName: String = ""
        private set
    var loopCount = 1
        private set
    private var hasInterval = false
    var isReady = true
        private set
    /**
     * On fetch this is the payload's own list object. setSchedule and replaceSchedule change it in
     * place, so anyone holding the reference sees those edits.
     */
    var schedule = ArrayList<AlarmTimeDuration>()
        private set
    /**
     * Region points of the first detect area only.
     */
    var detectPoints = mutableListOf<Any>()
        private set

    fun fetchPirState(callback: IResultCallback?) {
        // reset clears the has* flags first, so a key the device no longer reports does not keep
        // an old value. It does not touch buzzerAction, alarmLampAction, schedule or detectPoints.
        reset()
        // Cancel an earlier query still in flight, so only the newest response fills the fields.
        queryDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        val moduleList = mutableListOf<InnerIotModule>()
        moduleList.add(iotModule)
        // The success lambda runs callback.onSuccess even when no PIR bean is found; the fields
        // then keep their reset defaults.
        queryDisposable = iotClient.getDeviceModel(deviceId, moduleList, { moduleBeans ->
            var buss: JsonObject? = null
            // Only the first PIR module returned by the device is used
            for (item in moduleBeans as List<*>) {
                val bean = item as InnerIoTBean
                if (bean.ioTType == AIIoTTypeEnum.INNER_PIR) {
                    hasPirBean = true
                    innerIoTBean = bean
                    // The payload is parsed twice: Gson gives the typed values, and the JsonParser
                    // tree is used only to check which keys exist and to read the Action array.
                    detectBuss = Gson().fromJson(bean.buss, PirDetectBuss::class.java)
                    buss = JsonParser().parse(bean.buss).asJsonObject
                    break
                }
            }
            if (hasPirBean) {
                // Only a status of exactly 1 counts as enabled.
                isEnabled = detectBuss.status == 1
                if (buss != null && buss!!.has("Sensitive")) {
                    hasSensitive = true
                    sensitivity = SensitivityFiveRange.valueOfInt(detectBuss.sensitive)
                }
                if (buss != null && buss!!.has("Trace")) {
                    hasTrace = true
                    isTrace = detectBuss.trace == 1
                }
                if (buss != null && buss!!.has("Interval")) {
                    hasInterval = true
                    interval = detectBuss.interval
                }
                // The list object is copied into reletEvents, but its entries are shared, so
                // editing openFlag later also changes the entries inside detectBuss.
                var reletEvent = detectBuss.reletEvent
                reletEvents.clear()
                reletEvents.addAll(reletEvent)
                reletEvent?.takeIf { it.isNotEmpty() }?.forEach {
                    // Entries with other ids stay in reletEvents and are resent, but they set no
                    // flags. For example, {eventID 108300, openFlag 0} gives hasEvent108300 true
                    // and isEvent108300Open false.
                    when (it.eventID) {
                        100001 -> {
                            hasEvent100001 = true
                            isEvent100001Open = it.openFlag == 1
                        }

                        108300 -> {
                            hasEvent108300 = true
                            isEvent108300Open = it.openFlag == 1
                        }

                        102900 -> {
                            hasEvent102900 = true
                            isEvent102900Open = it.openFlag == 1
                        }

                        108600 -> {
                            hasEvent108600 = true
                            isEvent108600Open = it.openFlag == 1
                        }

                        100000 -> {
                            hasEvent100000 = true
                            isEvent100000Open = it.openFlag == 1
                        }
                    }
                }

                // Entries are matched by AIIoTType: a buzzer entry is parsed as PIRBuzzerOutput
                // and an alarm lamp entry as PIRAlarmLampOutput. Other types, and entries with no
                // Output, leave the fields as they were. If two entries share a type, the later
                // one wins.
                if (buss != null && buss!!.has("Action")) {
                    val actionArray = buss!!.getAsJsonArray("Action")
                    val size = actionArray.size()
                    actionArray?.takeIf { it != null && size > 0 }
                        ?.let {
                            for (i in 0 until size) {
                                val jsonObject = actionArray.get(i).asJsonObject
                                if (jsonObject.has("AIIoTType") && jsonObject.get("AIIoTType").asInt == AIIoTTypeEnum.BUZZER.intValue()
                                ) {
                                    jsonObject.get("Output")?.let {
                                        buzzerAction = IotAction(
                                            AIIoTTypeEnum.BUZZER.intValue(), Gson().fromJson(
                                                it.asJsonObject.toString(),
                                                PIRBuzzerOutput::class.java
                                            )
                                        )
                                    }
                                } else if (jsonObject.has("AIIoTType") && jsonObject.get("AIIoTType").asInt == AIIoTTypeEnum.ALARM_LAMP.intValue()
                                ) {
                                    jsonObject.get("Output")?.let {
                                        alarmLampAction = IotAction(
                                            AIIoTTypeEnum.ALARM_LAMP.intValue(),
                                            Gson().fromJson(
                                                it.asJsonObject.toString(),
                                                PIRAlarmLampOutput::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }
                }
                // Copies the parsed buzzer output into the public buzzer fields.
                applyBuzzerAction()

                // The schedule is taken only after resetAllDay has run on detectBuss.
                detectBuss.resetAllDay()
                schedule = detectBuss.schedule as ArrayList<AlarmTimeDuration>
                var detectAreaList = detectBuss.detectAreaList
                // With no detect area in the payload, detectPoints keeps its earlier value,
                // because reset does not clear it.
                if (detectAreaList.isNotEmpty()) {
                    detectPoints = detectAreaList[0].regionPoints
                }
            }
            callback?.onSuccess()
        }) {
            // Every query failure is reported as the generic ERR code, whatever the cause.
            callback?.onError(ErrorEnum.ERR.intValue())
        }
    }

    /**
     * Call this when the owner goes away, so a late response does not run callbacks or write
     * fields.
     */
    fun disposeRequests() {
        queryDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        commandDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * hasBuzzerAction turns true whenever an action is stored, even if its output is null. In that
     * case the on flag, loop count and sound name stay unchanged.
     */
    fun applyBuzzerAction() {
        buzzerAction?.let { buzzerAction ->
            hasBuzzerAction = true
            val buzzerOutput = buzzerAction.output as PIRBuzzerOutput?
            buzzerOutput?.let {
                isBuzzerOn = it.ctrlType == 1
                loopCount = it.loopCnt
                buzzerSoundName = it.soundName
            }
        }
    }

    fun setPirEnabled(pirOn: Boolean, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        // Status is sent as the string "1" or "0"; isEnabled changes only after the device
        // confirms.
        commands.add(DeviceIotCommand("Status", if (pirOn) "1" else "0"))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                isEnabled = pirOn
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }


    fun setSensitivityLevel(sensitivity: SensitivityFiveRange, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        // Sensitivity is sent as an int, unlike Status, Trace and Interval, which are sent as
        // strings.
        commands.add(DeviceIotCommand("Sensitive", sensitivity.intValue()))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                this@PirSettingManager.sensitivity = sensitivity
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun setIntervalMinutes(intervalMinutes: Int, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        // hasInterval is not changed here, so it still reflects only whether the last fetch
        // reported the key.
        commands.add(DeviceIotCommand("Interval", intervalMinutes.toString()))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                interval = intervalMinutes
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The flag is changed before sending because the command carries the whole reletEvents list.
     * Example: entry 102900 has flag 0 and eventOpen is true; the list goes out with 1, and on
     * error it goes back to 0. If no entry has eventId, the list is sent unchanged, no flag
     * changes, and priorFlag stays null, so nothing is restored.
     */
    fun setReletEvent(eventId: Int, eventOpen: Boolean, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        val priorFlag = reletEvents.firstOrNull { it.eventID == eventId }?.openFlag
        reletEvents.forEach {
            if (it.eventID == eventId) {
                it.openFlag = if (eventOpen) 1 else 0
            }
        }
        commands.add(DeviceIotCommand("ReletEvent", reletEvents))

        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                // Reapplies the flag and updates the matching is*Open field. The has* flag is not
                // set here, so an id unknown at fetch time still shows as absent.
                reletEvents?.let {
                    it.forEach {
                        if (it.eventID == eventId) {
                            it.openFlag = if (eventOpen) 1 else 0
                            when (it.eventID) {
                                100001 -> isEvent100001Open = eventOpen

                                108300 -> isEvent108300Open = eventOpen

                                102900 -> isEvent102900Open = eventOpen

                                108600 -> isEvent108600Open = eventOpen

                                100000 -> isEvent100000Open = eventOpen
                            }
                        }

                    }
                }

                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                // Restore the flag that was changed before sending
                priorFlag?.let { flag ->
                    reletEvents.forEach {
                        if (it.eventID == eventId) {
                            it.openFlag = flag
                        }
                    }
                }
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The new schedule replaces the old one only after the device confirms.
     */
    fun setSchedule(detectTimeList: ArrayList<AlarmTimeDuration>, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        commands.add(DeviceIotCommand("Schedule", detectTimeList))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                // Copy before clearing, because the caller may pass the schedule list itself.
                // Example: passing manager.schedule with 3 entries copies 3 entries, clears, then
                // adds those 3 back, where clearing first would leave it empty.
                val newSchedule = ArrayList(detectTimeList)
                schedule.clear()
                schedule.addAll(newSchedule)
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The points go out as one area with id "1". An empty list sends DetectAreaStatus "0", which
     * turns area detection off while still sending the empty area.
     */
    fun setDetectAreas(detectPoints: MutableList<Any>, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        val detectAreaList = mutableListOf<DetectArea>()
        detectAreaList.add(DetectArea("1", detectPoints))
        commands.add(DeviceIotCommand("DetectAreaStatus", if (detectPoints.isEmpty()) "0" else "1"))
        commands.add(DeviceIotCommand("DetectAreaList", detectAreaList))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                // After this, detectPoints is the caller's own list object, so later changes to it
                // by the caller show through here.
                this@PirSettingManager.detectPoints = detectPoints
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * Muting sends an empty sound name but keeps the on flag and loop count as given.
     */
    fun setBuzzer(
        on: Boolean, loops: Int, buzzerSoundName: String, muted: Boolean,
        callback: IResultCallback?
    ) {
        val commands = mutableListOf<DeviceIotCommand>()
        val actions = mutableListOf<IotAction>()
        val action = IotAction(
            AIIoTTypeEnum.BUZZER.intValue(), PIRBuzzerOutput(
                ctrlType = if (on) 1 else 0,
                loopCnt = loops,
                soundName = if (muted) "" else buzzerSoundName
            )
        )
        actions.add(action)
        alarmLampAction?.let {
            actions.add(it)
        }
        commands.add(DeviceIotCommand("Action", actions))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                // Storing and then applying makes isBuzzerOn, loopCount and buzzerSoundName match
                // what was sent, so the sound name is empty after a muted call.
                updateBuzzerAction(action)
                applyBuzzerAction()
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun setTraceEnabled(traceOn: Boolean, callback: IResultCallback?) {
        val commands = mutableListOf<DeviceIotCommand>()
        commands.add(DeviceIotCommand("Trace", if (traceOn) "1" else "0"))
        sendCommands(commands, object : IResultCallback {
            override fun onSuccess() {
                // isTrace changes only after the device confirms; hasTrace is left as the last
                // fetch set it.
                isTrace = traceOn
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * Only the first entry is checked. [all-day, open] gives true; if the first entry is not
     * all-day, the result is false even if a later entry is.
     */
    fun isAllDayOpen(): Boolean {
        if (schedule.isNotEmpty() && schedule[0].isAllDay) {
            return schedule[0].isOpen
        }
        return false
    }

    /**
     * Only stores the action. Call applyBuzzerAction afterwards to update the public buzzer
     * fields.
     */
    fun updateBuzzerAction(buzzerAction: IotAction?) {
        this.buzzerAction = buzzerAction
    }

    /**
     * Every command targets the PIR module at index 0. Each call replaces commandDisposable, so
     * disposeRequests can cancel only the most recent command.
     */
    fun sendCommands(
        commands: List<DeviceIotCommand>,
        callback: IResultCallback?
    ) {
        commandDisposable = iotClient.setDeviceGeneralModel(
            deviceId,
            0,
            AIIoTTypeEnum.INNER_PIR.intValue(),
            commands,
            callback
        )
    }

    /**
     * Changes the list in place without sending anything, so references held elsewhere see the new
     * points. It is a local change only.
     */
    fun replaceDetectPoints(detectPoints: MutableList<Any>) {
        this.detectPoints.clear()
        this.detectPoints.addAll(detectPoints)
    }

    /**
     * Local in-place replacement, with no command sent; the device keeps its own schedule until
     * setSchedule succeeds.
     */
    fun replaceSchedule(timeDurationList: ArrayList<AlarmTimeDuration>) {
        schedule.clear()
        schedule.addAll(timeDurationList)
    }

    /**
     * Restores every flag and value to its default. It leaves the parsed actions, schedule, detect
     * points and disposables untouched.
     */
    fun reset() {
        innerIoTBean = null
        hasPirBean = false
        detectBuss = PirDetectBuss()
        isEnabled = false
        hasSensitive = false
        sensitivity = SensitivityFiveRange.LOW
        hasTrace = false
        isTrace = false
        interval = 15
        reletEvents.clear()
        hasEvent100001 = false
        isEvent100001Open = false
        hasEvent108300 = false
        isEvent108300Open = false
        hasEvent102900 = false
        isEvent102900Open = false
        isEnabled = false
        isReady = true
        hasBuzzerAction = false
        isBuzzerOn = false
        buzzerSoundName = ""
        loopCount = 1
        hasInterval = false
        hasEvent108600 = false
        isEvent108600Open = false
        hasEvent100000 = false
        isEvent100000Open = false
    }
}
