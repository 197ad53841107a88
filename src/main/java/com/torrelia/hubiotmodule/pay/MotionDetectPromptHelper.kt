/*
 * Turns on motion detection and human detection for the devices tied to an order, then shows a
 * one-time guide dialog once the settings are saved. promptForDevices drops blank ids, repeat
 * orders and devices enabled moments ago, and enableDetectIfSupported sets the missing flags on
 * each DeviceDetectEntity. saveAlarmParams then saves each device, and a shared countdown lets the
 * last callback post the batch result to the main looper. onAlarmEnabled records the result and
 * schedules the dialog, which appears over the activity the lifecycle callbacks report as resumed,
 * or over the caller's activity as a fallback. All of this state lives in the singleton's fields.
 */
package com.torrelia.hubiotmodule.pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.framwork.manager.DeviceManager
import app.util2.DialogHelper
import event.EventMessage
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import app.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 自动开启移动侦测与人形识别，并弹出引导弹窗
 */
object MotionDetectPromptHelper {

    private const val TAG = "MotionDetectPrompt"
    /**
     * Used when no live resumed activity is known, so a new activity has time to resume before the
     * dialog is tried.
     */
    private const val DELAY_ACTIVITY_MS = 1500L
    /**
     * Used when a live resumed activity exists, and again each time an activity resumes while a
     * prompt is pending.
     */
    private const val DELAY_IMMEDIATE_MS = 300L

    /**
     * Set in onActivityResumed and cleared on pause or destroy of that same activity. It is weak
     * so the singleton does not keep an activity alive.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * The activity passed with the save request. It is tried only when no resumed activity is
     * alive, and it is cleared once the pending dialog is shown or dropped.
     */
    private var fallbackActivityRef: WeakReference<Activity>? = null

    private var callbacksRegistered = false
    /**
     * True from schedulePrompt until showPendingDialog consumes it, which lets onActivityResumed
     * retry the dialog.
     */
    private var promptPending = false
    /**
     * Blocks a second dialog while one is open. It is reset by the dismiss callback or by a failed
     * show.
     */
    private var dialogShowing = false

    /**
     * When false, promptForDevices returns before doing anything.
     */
    private var promptEnabled = true

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set only when an order completes, either because nothing needed enabling or because at least
     * one save succeeded. An empty order number never counts as a repeat, because of the
     * isNotEmpty check.
     */
    private var lastOrderNo: String = ""

    // 开启侦测后的抑制窗口
    private const val ALARM_ENABLED_SUPPRESS_WINDOW_MS = 5_000L
    /**
     * Maps a device id to the time its batch last reported success. isInSuppressWindow reads it to
     * skip that device for five seconds.
     */
    private val alarmEnabledTimes = LinkedHashMap<String, Long>()

    // 本次标记为开启的开关（移动侦测, 人形识别），保存失败时恢复
    private val openedDetectFlags = HashMap<String, Pair<Boolean, Boolean>>()

    /**
     * 查询设备移动侦测/人形识别开关状态，若有一个未打开则由 SDK 一次性全部开启；
     * 全部已打开则不打开。
     */
    @JvmStatic
    fun promptForDevices(activity: Activity?, deviceIds: List<String>, orderNo: String) {
        if (!promptEnabled) {
            Logger.info(TAG, "prompt disabled by switch")
            return
        }

        // Ids are trimmed and blanks are dropped, so [" a ", "", "b"] becomes ["a", "b"].
        val normalizedIds = deviceIds.map { it.trim() }.filter { it.isNotEmpty() }.toList()
        if (normalizedIds.isEmpty()) {
            Logger.info(TAG, "skip: empty deviceId")
            return
        }

        if (orderNo.isNotEmpty() && orderNo == lastOrderNo) {
            Logger.info(TAG, "skip: order already handled, orderNo = $orderNo")
            return
        }

        // Activity tracking starts with the first call. Until some activity resumes, the caller's
        // activity serves as the current one.
        registerLifecycleCallbacks()
        activity?.let { currentActivityRef = WeakReference(it) }

        // 1) 筛选需要开启侦测的设备；若存在一个未开，则后续统一交给 SDK 同时开启两种能力
        val pendingDetectDevices = mutableListOf<String>()
        // Suppressed devices are skipped without being checked. For the others,
        // enableDetectIfSupported changes the entity flags in place before any save happens.
        for (deviceId in normalizedIds) {
            if (isInSuppressWindow(deviceId)) {
                Logger.info(TAG, "skip device in suppress window, deviceId = $deviceId")
                continue
            }
            if (enableDetectIfSupported(deviceId)) {
                pendingDetectDevices.add(deviceId)
            }
        }

        // 2) 全部已打开（无需开启），不保存配置、不调 SDK
        if (pendingDetectDevices.isEmpty()) {
            Logger.info(TAG, "skip: motion/human already enabled or unsupported, deviceIds = $normalizedIds")
            // Marking the order here makes a repeat call with the same order number stop at the
            // duplicate check.
            if (orderNo.isNotEmpty()) lastOrderNo = orderNo
            return
        }

        // 3) 一个未开（或两者皆未开），统一交给 SDK 保存配置，由 SDK 一次性开启移动侦测+人形识别
        Logger.info(TAG, "need open detect, deviceIds = $pendingDetectDevices, orderNo = $orderNo")
        // lastOrderNo is not set yet. If every save fails, the same order can run again.
        saveAlarmParams(pendingDetectDevices, orderNo, activity)
    }

    @JvmStatic
    fun promptForOrder(activity: Activity?, deviceId: String?, orderNo: String) {
        // A null or blank id becomes an empty list, which promptForDevices skips.
        promptForDevices(activity, if (deviceId.isNullOrBlank()) emptyList() else listOf(deviceId), orderNo)
    }

    /**
     * Runs on the main looper through postAlarmEnabled. When at least one save succeeded, every id
     * in the batch gets a timestamp, including ids whose save failed.
     */
    private fun onAlarmEnabled(successCount: Int, orderNo: String, deviceIds: List<String>, activity: Activity?) {
        if (successCount <= 0) {
            Logger.info(TAG, "skip dialog: saveAlarmParam all failed")
            return
        }
        if (orderNo.isNotEmpty()) lastOrderNo = orderNo
        val now = System.currentTimeMillis()
        deviceIds.forEach { alarmEnabledTimes[it] = now }
        Logger.info(TAG, "alarm detect enabled, deviceIds = $deviceIds, success = $successCount")
        EventBus.getDefault().post(EventMessage(2077))
        schedulePrompt(activity)
    }

    /**
     * Posting means onAlarmEnabled, and the state it changes, runs on the main looper whatever
     * thread the callback used.
     */
    private fun postAlarmEnabled(successCount: Int, deviceIds: List<String>, orderNo: String, activity: Activity?) {
        mainHandler.post { onAlarmEnabled(successCount, orderNo, deviceIds, activity) }
    }

    /**
     * 将未开启的移动侦测/人形识别标记为开启，返回是否有需要交给 SDK 保存的变更。
     */
    private fun enableDetectIfSupported(deviceId: String): Boolean {
        // An exception from the support check is treated the same as "not supported".
        val support = try {
            DeviceManager.getInstance().hasServiceDetection(deviceId)
        } catch (e: Throwable) {
            Logger.error(TAG, "isSupportMotionAndHuman error, deviceId = $deviceId, error = $e")
            false
        }

        if (!support) {
            Logger.info(TAG, "device not support motion/human, deviceId = $deviceId")
            return false
        }

        var hasPendingOpen = false
        try {
            // Example: motion is supported and off, and human is supported and already on. Then
            // motionOpened is true and humanOpened is false, so the method returns true and
            // records (true, false). If both are already on, it returns false and records nothing.
            val detectEntity = DeviceDetectEntity.getInstance(deviceId)

            var motionOpened = false
            if (detectEntity.isSupportMotion && !detectEntity.isMotionOpen) {
                detectEntity.isMotionOpen = true
                motionOpened = true
            }
            val humanOpened = detectEntity.isSupportHuman && !detectEntity.isHumanOpen
            hasPendingOpen = if (humanOpened) {
                detectEntity.isHumanOpen = true
                true
            } else {
                motionOpened
            }
            // Records only the flags this call turned on, so revertDetectFlags can undo exactly
            // those.
            if (hasPendingOpen) openedDetectFlags[deviceId] = motionOpened to humanOpened
        } catch (e: Throwable) {
            Logger.error(TAG, "read detect entity error, deviceId = $deviceId, error = $e")
        }

        return hasPendingOpen
    }

    private fun revertDetectFlags(deviceId: String) {
        // With no record for the device, nothing is changed.
        val opened = openedDetectFlags.remove(deviceId) ?: return
        try {
            val detectEntity = DeviceDetectEntity.getInstance(deviceId)
            if (opened.first) detectEntity.isMotionOpen = false
            if (opened.second) detectEntity.isHumanOpen = false
        } catch (e: Throwable) {
            Logger.error(TAG, "revert detect entity error, deviceId = $deviceId, error = $e")
        }
    }

    private fun saveAlarmParams(deviceIds: List<String>, orderNo: String, activity: Activity?) {
        // Each device decrements remaining exactly once, on lookup failure, success or error, and
        // whichever decrement reaches zero posts the batch result. Example with three devices: one
        // lookup fails, one save succeeds and one errors, so the result posts with a count of 1
        // and the dialog is scheduled.
        val remaining = AtomicInteger(deviceIds.size)
        val successCount = AtomicInteger(0)
        for (deviceId in deviceIds) {
            val detectEntity = try {
                DeviceDetectEntity.getInstance(deviceId)
            } catch (e: Throwable) {
                Logger.error(TAG, "get detect entity error, deviceId = $deviceId, error = $e")
                // A failed lookup counts as finished without success. If every lookup fails, the
                // last one posts 0 and onAlarmEnabled stops there.
                if (remaining.decrementAndGet() == 0) {
                    postAlarmEnabled(successCount.get(), deviceIds, orderNo, activity)
                }
                continue
            }
            detectEntity.saveAlarmParam(
                SaveAlarmCallback(successCount, remaining, deviceIds, orderNo, activity, deviceId)
            )
        }
    }

    /**
     * Every callback in a batch shares the same two counters and the same device list, so the
     * final callback can report for the whole batch.
     */
    private class SaveAlarmCallback(
        private val successCount: AtomicInteger,
        private val remaining: AtomicInteger,
        private val deviceIds: List<String>,
        private val orderNo: String,
        private val activity: Activity?,
        private val deviceId: String
    ) : IResultCallback {
        override fun onSuccess() {
            // A saved device's record is dropped, so its flags are no longer undone. The change is
            // posted because the map is only touched on the main looper.
            mainHandler.post { openedDetectFlags.remove(deviceId) }
            // The increment comes before the decrement, so the final callback's count includes
            // itself.
            successCount.incrementAndGet()
            if (remaining.decrementAndGet() == 0) {
                postAlarmEnabled(successCount.get(), deviceIds, orderNo, activity)
            }
        }

        override fun onError(errorCode: Int) {
            Logger.error(TAG, "saveAlarmParam error, deviceId = $deviceId, errorCode = $errorCode")
            // A failed save restores the flags this helper turned on for the device.
            mainHandler.post { revertDetectFlags(deviceId) }
            if (remaining.decrementAndGet() == 0) {
                postAlarmEnabled(successCount.get(), deviceIds, orderNo, activity)
            }
        }
    }

    private fun schedulePrompt(activity: Activity?) {
        promptPending = true
        // Each new batch replaces the fallback with its own activity.
        fallbackActivityRef = activity?.let { WeakReference(it) }

        val currentActivity = currentActivityRef?.get()
        // Example: if the tracked activity is resumed and not finishing, the dialog is tried after
        // 300 ms. Otherwise it waits 1500 ms.
        val delay = if (currentActivity != null && isActivityAlive(currentActivity)) DELAY_IMMEDIATE_MS else DELAY_ACTIVITY_MS
        mainHandler.postDelayed({ showPendingDialog() }, delay)
    }

    private fun showPendingDialog() {
        // Several delayed posts can arrive, from scheduling and from resumes. The first one clears
        // promptPending, and the rest return here.
        if (!promptPending || dialogShowing) return

        val currentActivity = currentActivityRef?.get()
        val fallbackActivity = fallbackActivityRef?.get()
        val target = when {
            currentActivity != null && isActivityAlive(currentActivity) -> currentActivity
            fallbackActivity != null && isActivityAlive(fallbackActivity) -> fallbackActivity
            else -> null
        }

        if (target == null) {
            Logger.info(TAG, "skip dialog: no available activity")
            // The prompt is dropped for good, because a later resume sees promptPending false and
            // does not retry.
            promptPending = false
            fallbackActivityRef = null
            return
        }

        promptPending = false
        fallbackActivityRef = null
        showAlarmDialog(target)
    }

    private fun showAlarmDialog(activity: Activity) {
        try {
            // The flag is set before inflating. If the layout or the show throws, the catch clears
            // it again so later prompts are not blocked.
            dialogShowing = true
            val view = LayoutInflater.from(activity).inflate(R.layout.event_alarm_open_dialog, null, false)
            val helper = DialogHelper.instance
            view.findViewById<View>(R.id.understand).setOnClickListener {
                helper.dismissAll()
            }
            // The trailing callback calls onPromptDismissed, which is the only place dialogShowing
            // is cleared after a successful show.
            helper.showContextDialog(
                activity,
                view,
                com.torrelia.framwork.R.style.dialogNoBg,
                true
            ) { onPromptDismissed() }
            Logger.info(TAG, "show alarm detect dialog, activity = ${activity.javaClass.simpleName}")
        } catch (e: Throwable) {
            dialogShowing = false
            Logger.error(TAG, "show dialog error: $e")
        }
    }

    private fun onPromptDismissed() {
        dialogShowing = false
    }

    private fun isActivityAlive(activity: Activity): Boolean {
        if (activity.isFinishing) return false
        return !activity.isDestroyed
    }

    private fun isInSuppressWindow(deviceId: String): Boolean {
        val times = alarmEnabledTimes[deviceId] ?: return false
        // Example: enabled at t=10000. At t=13000 the gap is 3000, below 5000, so the device is
        // skipped. At t=15000 the gap equals 5000 and is not skipped.
        return System.currentTimeMillis() - times < ALARM_ENABLED_SUPPRESS_WINDOW_MS
    }

    private fun registerLifecycleCallbacks() {
        if (callbacksRegistered) return
        // The flag is set before the try, so a failed registration is not attempted again.
        callbacksRegistered = true
        try {
            HmBaseApplication.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        } catch (e: Throwable) {
            Logger.error(TAG, "register activity lifecycle error: $e")
        }
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // Each resume becomes the target, and a pending prompt gets another try on the new
            // activity.
            currentActivityRef = WeakReference(activity)
            if (promptPending) {
                mainHandler.postDelayed({ showPendingDialog() }, DELAY_IMMEDIATE_MS)
            }
        }
        override fun onActivityPaused(activity: Activity) {
            // Compared by identity, so pausing some other activity leaves the tracked one in
            // place.
            if (currentActivityRef?.get() === activity) currentActivityRef = null
        }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivityRef?.get() === activity) currentActivityRef = null
        }
    }
}
