/*
 * Schedules and deletes timed white-lamp policies for one device through the viewer SDK's policy
 * API. setWhiteLightPeriod turns a stored period (start "H:MM", duration in hours, weekday flags)
 * into one timer policy, or into two when start hour plus duration passes 23; the second policy
 * covers the next day with weekday flags shifted by convertWeekFlag. Every set request goes
 * through addTimerPolicy, which records the returned task for cancelAllTasks and wraps the
 * callback in TimePolicyCallback. Paired requests are chained, so the second is sent only after
 * the first succeeds. The remaining methods handle ids, defaults, time arithmetic and the IR mode
 * lookup.
 */
package welnoto

import android.content.Context
import android.text.TextUtils
import app.callbacks.ResultListener
import app.util2.DateUtils2
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase

class WelnotoTimeScheduler(
    private val context: Context,
    private val deviceId: String
) {

    /**
     * One policy instance for deviceId, created with the scheduler; every set and delete request
     * in this class goes through it.
     */
    private val policy: IZJViewerPolicy = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
    /**
     * Tasks returned by addTimerPolicy, kept so cancelAllTasks can cancel them.
     */
    private val tasks = mutableListOf<ITask>()

    companion object {
        @JvmStatic
        fun create(context: Context, deviceId: String): WelnotoTimeScheduler {
            return WelnotoTimeScheduler(context, deviceId)
        }
    }

    /**
     * Does nothing when bean is null, and callBack is never called in that case. hourAndMinute
     * must be non-null and the duration must be a whole number, or the call throws before any
     * request is sent. Slot 1 (CTRL_1) is used only when bean.policyId is CTRL_1; any other id
     * goes to slot CTRL_3.
     */
    fun setWhiteLightPeriod(bean: WelnotoTimeDataBase?, callBack: ResultListener) {
        if (bean == null) return

        val outputList = bean.outputList
        // Null or empty outputs fall back to the single default lamp output.
        val resultOutputBeans = if (bean.outputList.isNullOrEmpty()) {
            createDefaultOutputs()
        } else {
            outputList
        }

        if (TextUtils.isEmpty(bean.duration)) {
            // The default is written back into the caller's bean, so a missing duration becomes
            // one hour both here and wherever the bean is read later.
            bean.duration = "1"
        }

        val time: String = bean.hourAndMinute!!
        val duration: Int = if (!TextUtils.isEmpty(bean.duration)) bean.duration!!.toInt() else 0
        // Example: "22:30" with duration 3 gives 22 + 3 = 25 > 23, so the split path runs; "20:00"
        // with 3 gives 23 and stays a single policy.
        val isOverDay: Boolean = isMoreThanDay(time, duration)
        var firstPolicyTimeBean = TimePolicyBean()
        var secondPolicyTimeBean = TimePolicyBean()
        var policyId: Int

        // A period that runs past midnight is split into two policies.
        if (isOverDay) {
            if (bean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
                setTimePeriodPolicies(
                    policyId,
                    bean,
                    resultOutputBeans,
                    DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue(),
                    callBack
                )
            } else {
                policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
                setTimePeriodPolicies(
                    policyId,
                    bean,
                    resultOutputBeans,
                    DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue(),
                    callBack
                )
            }
        } else {
            if (bean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
            } else {
                policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
            }
            // The current time policies are read from a separate policy instance, while deletions
            // go through the shared policy field.
            val viewer = ZJViewerSdk.getInstance()
                .newPolicyInstance(deviceId)
            val timerPolicys: MutableList<TimePolicyBean> = viewer.getTimePolicyInfo()
            // Deletes any leftover second-half policy of this slot (CTRL_2 or CTRL_4) without
            // waiting for the result. The local list is trimmed as well.
            val pairPolicyId: Int = secondHalfPolicyId(policyId)
            // Lists with zero or one entry are skipped.
            if (timerPolicys.size > 1) {
                val mIterator: MutableIterator<TimePolicyBean> = timerPolicys.iterator()
                while (mIterator.hasNext()) {
                    val temp = mIterator.next()
                    if (temp.getPolicyId() == pairPolicyId) {
                        policy.deleteTimerPolicy(
                            pairPolicyId,
                            null
                        )
                        mIterator.remove()
                    }
                }
            }

            // The name is the INNER_LAMP type, an underscore and the policy id.
            firstPolicyTimeBean = createPolicyBean(policyId, "${AIIoTTypeEnum.INNER_LAMP}_$policyId")
            firstPolicyTimeBean.setWeekFlag(bean.weekCode)
            firstPolicyTimeBean.setOutputList(resultOutputBeans)
            firstPolicyTimeBean.setOpenFlag(bean.isOpenFlag)

            val weekString: String = bean.hourAndMinute!!
            val timeArray: List<String?> = weekString.split(":")

            var startHour = 0L
            var startMin = 0L
            try {
                // If the hour or minute does not parse, or there is no minute part, the error is
                // logged and any unparsed part stays 0; an hour parsed before a bad minute is
                // kept.
                startHour = (timeArray.get(0)!!.toInt() * 3600).toLong()
                startMin = (timeArray.get(1)!!.toInt() * 60).toLong()
            } catch (e: Exception) {
                ZJLog.d(
                    "setWhiteLightTimerPeriod",
                    " e = $e"
                )
            }

            // Example: "08:30" gives 8·3600 + 30·60 = 30600 seconds; with duration "2" the end is
            // 30600 + 7200 = 37800.
            firstPolicyTimeBean.setStartTime((startHour + startMin).toInt())
            if (TextUtils.isEmpty(bean.duration)) {
                firstPolicyTimeBean.setEndTime((startHour + startMin).toInt())
            } else {
                firstPolicyTimeBean.setEndTime((startHour + startMin + bean.duration!!.toInt() * 3600).toInt())
            }

            firstPolicyTimeBean.setLoopType(0)
            firstPolicyTimeBean.setDay("")
            firstPolicyTimeBean.setPolicyId(policyId)

            // callBack gets the outcome of this single add request.
            addTimerPolicy(firstPolicyTimeBean, callBack)
        }
    }

    /** The policy holding the after-midnight half of a slot: CTRL_2 for slot 1 (CTRL_1), else CTRL_4. */
    private fun secondHalfPolicyId(policyId: Int): Int =
        if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
        } else {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()
        }

    fun deleteWhiteLampPolicy(bean: WelnotoTimeDataBase, callBack: IResultCallback) {

        // For a split period, CTRL_2 or CTRL_4 is deleted only after the first delete succeeds, and callBack
        // gets that second result. A missing duration counts as 0 here.
        policy.deleteTimerPolicy(bean.policyId, object : IResultCallback {
            override fun onSuccess() {

                // The split is worked out again from the bean, so the bean must still hold the
                // hourAndMinute and duration used when the policy was set. A null hourAndMinute
                // throws here, inside the SDK callback.
                val time: String = bean.hourAndMinute!!
                val duration: Int =
                    if (!TextUtils.isEmpty(bean.duration)) bean.duration!!.toInt() else 0
                val isOverDay: Boolean = isMoreThanDay(time, duration)

                if (isOverDay) {
                    policy.deleteTimerPolicy(secondHalfPolicyId(bean.policyId), callBack)

                } else {
                    callBack.onSuccess()
                }
            }

            // The error code is passed on unchanged, and no second delete is tried.
            override fun onError(errorCode: Int) {

                callBack.onError(errorCode)
            }

        })
    }

    // Moves each weekday bit up by one, the last day wrapping to bit 0; 127 means every day.
    fun convertWeekFlag(day: Int): Int {
        if (day == 127) {
            return day
        }
        // Example: 5 (bits 0 and 2) becomes 10 (bits 1 and 3), and 64 (bit 6) becomes 1. Bits
        // above 6 are dropped.
        var tDay: Int = 0

        if (((day shr 0) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 1))
        }
        if (((day shr 1) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 2))
        }
        if (((day shr 2) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 3))
        }
        if (((day shr 3) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 4))
        }
        if (((day shr 4) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 5))
        }
        if (((day shr 5) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 6))
        }
        if (((day shr 6) and 0x01) > 0) {
            tDay = (tDay or (0x01 shl 0))
        }
        return tDay
    }

    /**
     * Only the hour before the first colon counts and the minutes are ignored, so "23:59" with
     * duration 0 gives false. An empty time, a time with no colon or an hour that does not parse
     * all return false.
     */
    fun isMoreThanDay(time: String?, duration: Int): Boolean {
        if (!TextUtils.isEmpty(time) && time!!.contains(":")) {
            val splitTime: List<String?> =
                time.split(":")
            var startHour: Long = 0
            try {
                startHour = splitTime[0]!!.toLong()
            } catch (e: Exception) {
                ZJLog.d("isMoreThanDay", "e = $e")
                return false
            }
            return (startHour + duration) > 23
        }
        return false
    }

    /**
     * Cancels each task recorded so far by addTimerPolicy.
     */
    fun cancelAllTasks() {
        for (task in tasks) {
            task.cancelRequest()
        }
    }

    /**
     * Builds both halves first and then chains them: the second add starts only from the first
     * add's success. If the first add fails, callBack gets onFail once and the second half is
     * never sent. bean.hourAndMinute and bean.duration must be non-null.
     */
    private fun setTimePeriodPolicies(
        policyId: Int,
        bean: WelnotoTimeDataBase,
        outputBeans: List<OutputBean>?,
        policyId2: Int,
        callBack: ResultListener
    ) {
        val timePolicyBean: TimePolicyBean =
            createPolicyBean(policyId, AIIoTTypeEnum.INNER_LAMP.toString() + "_" + policyId)
        timePolicyBean.setWeekFlag(bean.weekCode)
        timePolicyBean.setOutputList(outputBeans)
        val time: String? = bean.hourAndMinute
        val split = time?.split(":")
        var startHour: Long = 0
        var startMin: Long = 0
        // A missing minute part throws inside the try and leaves startMin at 0, after startHour
        // has already been set.
        if (split != null) {
            try {
                if (!TextUtils.isEmpty(split[0])) {
                    startHour = split[0].toInt().toLong()
                }
                if (!TextUtils.isEmpty(split[1])) {
                    startMin = split[1].toInt().toLong()
                }
            } catch (e: Exception) {
                ZJLog.d("setNewDeviceWelnoTo", "e = $e")
            }
        }
        // First part runs from the start time until midnight.
        val startTime: Int = (startHour * 3600 + startMin * 60).toInt()
        timePolicyBean.setStartTime(startTime)
        timePolicyBean.setEndTime(86400)
        timePolicyBean.setLoopType(0)
        timePolicyBean.setPolicyId(policyId)
        timePolicyBean.setOpenFlag(bean.isOpenFlag)
        // Second part runs on the following day from midnight to the end time.
        val timePolicyBean2: TimePolicyBean = createPolicyBean(
            policyId2,
            AIIoTTypeEnum.INNER_LAMP.toString() + "_" + policyId2
        )
        // convertWeekFlag moves each selected weekday to the following day, so the flags match the
        // days this half actually runs.
        timePolicyBean2.setWeekFlag(convertWeekFlag(bean.weekCode))
        timePolicyBean2.setOutputList(outputBeans)
        timePolicyBean2.setStartTime(1)
        // Example: with "22:30" and duration "3" this is 10800 − (86400 − 81000) = 5400 seconds,
        // given that DateUtils2 yields 81000 seconds for the start.
        val endTime: Int = calcEndTime(bean.hourAndMinute!!, bean.duration!!)
        timePolicyBean2.setEndTime(endTime)
        timePolicyBean2.setLoopType(0)
        timePolicyBean2.setOpenFlag(bean.isOpenFlag)
        timePolicyBean2.setPolicyId(policyId2)
        addTimerPolicy(timePolicyBean, object : ResultListener {
            override fun onSuccess() {
                addTimerPolicy(timePolicyBean2, callBack)
            }

            override fun onFail() {
                callBack.onFail()
            }

        })
    }

    /**
     * Sends one set request through the shared policy and records its task. callBack is wrapped,
     * so SDK errors arrive as onFail.
     */
    private fun addTimerPolicy(normalBean: TimePolicyBean, callBack: ResultListener) {
        val task = policy.setTimerPolicy(normalBean, TimePolicyCallback(callBack))
        tasks.add(task)
    }

    /**
     * Used when the stored period has no outputs: a single INNER_LAMP output with IoT id 0 and a
     * fixed JSON parameter.
     */
    fun createDefaultOutputs(): ArrayList<OutputBean> {
        val alarmDefaultLampOutput = OutputBean()
        alarmDefaultLampOutput.setIoTType(AIIoTTypeEnum.INNER_LAMP.intValue())
        alarmDefaultLampOutput.setIoTId(0)
        alarmDefaultLampOutput.setParam("{\"CtrlType\":\"1\"}")
        val outputBeans = ArrayList<OutputBean>()
        outputBeans.add(alarmDefaultLampOutput)
        return outputBeans
    }

    /**
     * Reads the current IR work mode of the given deviceId through a new device instance, which
     * need not be this scheduler's device. AUTO_NOLAMP and IR map to 105, FULLCOLOR maps to 108,
     * and every other mode maps to 104.
     */
    fun getIrMode(deviceId: String): Int {
        val viewer = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
        val irMode = viewer.camInfo.getCurIRWorkMode()
        val irOn = 105
        val irAuto = 104
        val irCure = 108
        val defaultMode: Int
        if (irMode === IRModeEnum.AUTO_NOLAMP
            || irMode === IRModeEnum.IR
        ) {
            defaultMode = irOn
        } else if (irMode === IRModeEnum.FULLCOLOR) {
            defaultMode = irCure
        } else {
            defaultMode = irAuto
        }
        return defaultMode
    }

    /**
     * The open flag starts as true; the callers in this class then set it from bean.isOpenFlag.
     */
    fun createPolicyBean(policyId: Int, name: String?): TimePolicyBean {
        val timePolicyBean = TimePolicyBean()
        timePolicyBean.setOpenFlag(true)
        timePolicyBean.setPolicyId(policyId)
        timePolicyBean.setPolicyName(name)
        return timePolicyBean
    }

    // Seconds after midnight at which a period started the day before ends.
    fun calcEndTime(time: String, duration: String): Int {
        // startTime is timeToMillis of the "H:MM" string, divided down to seconds. The result is
        // the duration minus the seconds left before midnight. A non-numeric duration is logged
        // and treated as 0, which gives a negative value for any start within the day.
        val startTime = DateUtils2.timeToMillis(time) / 1000
        var durationTime: Long = 0
        try {
            if (duration.isNotEmpty())
                durationTime = (duration.toLong() * 3600)
        } catch (e: Exception) {
            ZJLog.d("getEndTime", " e = $e")
        }
        val endTime = durationTime - (24 * 3600 - startTime)
        return endTime.toInt()
    }

    /**
     * Adapts the SDK callback to ResultListener. The error code is logged and dropped, so the
     * listener only ever sees onFail. With a null listener, both outcomes are only logged.
     */
    internal class TimePolicyCallback(listener: ResultListener?) : IResultCallback {
        private val callback = listener
        override fun onError(errorCode: Int) {
            ZJLog.d("MuitiLightViewModle", " setTimePolicy errorCode = " + errorCode)
            if (callback != null) {
                callback.onFail()
            }
        }

        override fun onSuccess() {
            ZJLog.d("MuitiLightViewModle", " setTimePolicy onSuccess")
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }
}
