/*
 * Shows a bottom-sheet dialog where the user picks one of three video play modes for a device (1
 * single, 2 double, 3 immersion) and stores that choice per device. show() builds or reshows the
 * dialog and binds its rows. It then marks the current mode twice: first at once from
 * getDeviceMode(), then from requestMode(), which tries the in-memory cache, then the LitePal
 * DeviceVideoPlayModel row, then the device abilities, on an IO coroutine. Tapping a different row
 * goes through saveMode(), which writes both the cache and the database, then moves the check icon
 * and notifies the PlayModeChangeCallback if the write succeeded. The companion's modeCache and
 * currentMode are shared by every instance and by the static helpers, so any of them can change
 * what the next tap compares against.
 */
package com.torrelia.hubiotmodule.videoPlayMode

import android.app.Activity
import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.videoPlayMode.model.DeviceVideoPlayModel
import app.util2.DialogHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PlayModeChangeCallback
import org.litepal.LitePal

/**
 * Acts as the click listener for all four dialog rows; one instance owns one dialog and reuses it
 * across show() calls.
 */
class VideoPlayModeSelector : View.OnClickListener {
    /**
     * Created on the first show() and kept, so later calls only reshow the same dialog.
     */
    private var playerController: DialogHelper? = null

    private var singleIcon: View? = null
    private var doubleIcon: View? = null
    private var immersionIcon: View? = null
    private var cancelLayout: View? = null
    private var singleLayout: View? = null
    private var doubleLayout: View? = null
    private var immersionLayout: View? = null
    /**
     * Notified only after saveMode() reports a successful write, never for the cancel row or a
     * repeat tap.
     */
    private var modeCallback: PlayModeChangeCallback? = null
    /**
     * Latest device passed to show(); initModeSelection() compares against it to drop lookup
     * results that belong to an earlier device.
     */
    private var deviceId: String? = null
    /**
     * When false, bindViews() sets the single-mode row to GONE.
     */
    private var layoutVisible = true

    /**
     * Called with the resolved mode on the main thread by requestMode(); as a fun interface it
     * accepts a Kotlin lambda.
     */
    fun interface ModeChangeListener {
        fun onModeSelected(mode: Int)
    }

    /**
     * Views are looked up again from the decor view on every call, so bindViews() must run before
     * bindClickListeners() and initModeSelection(), which only use the stored view fields.
     */
    fun show(activity: Activity, deviceId: String, layoutVisible: Boolean) {
        this.deviceId = deviceId
        this.layoutVisible = layoutVisible
        if (playerController == null) {
            // The dialog is kept after this, so the layout is inflated once per selector.
            playerController = DialogHelper.factory.DEFAULT_VALUE()
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.video_display_mode_layout, null, false)
            playerController?.showBottomDialog(activity, view!!)
            playerController?.setDialogCancelable(true)
        } else {
            playerController?.showAll()
        }

        val container = playerController?.getDialogDecorView()
        if (container != null) bindViews(container)
        bindClickListeners()
        initModeSelection(activity)
    }

    private fun bindViews(v: View) {
        singleLayout = v.findViewById(R.id.video_single_layout)
        doubleLayout = v.findViewById(R.id.video_double_layout)
        immersionLayout = v.findViewById(R.id.video_immersion_layout)
        cancelLayout = v.findViewById(R.id.cancel_layout)
        singleIcon = v.findViewById(R.id.black_selecto_icon_iv)
        doubleIcon = v.findViewById(R.id.video_double_iv)
        immersionIcon = v.findViewById(R.id.video_immersion_iv)
        singleLayout?.visibility = if (layoutVisible) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        singleLayout?.setOnClickListener(this)
        doubleLayout?.setOnClickListener(this)
        immersionLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
    }

    private fun initModeSelection(activity: Activity) {
        // The double row is always shown, whatever layoutVisible says; with a null or empty device
        // id no icon is marked.
        doubleLayout?.visibility = View.VISIBLE
        val id = deviceId
        if (id.isNullOrEmpty()) {
            return
        }
        // Marks a mode at once from the cache or the device abilities; this path skips the stored
        // database row, which the requestMode() result below may then replace.
        updateLayouts(getDeviceMode(id))
        // Ignore late results when the dialog was reopened for another device
        requestMode(id) { mode ->
            if (deviceId == id) {
                updateLayouts(mode)
            }
        }
    }

    /**
     * Keeps currentMode in step with the marked icon; a value outside 1..3 still sets currentMode
     * but leaves the icons unchanged.
     */
    private fun updateLayouts(mode: Int) {
        currentMode = mode
        when (mode) {
            MODE_SINGLE -> {
                singleIcon?.visibility = View.VISIBLE
                doubleIcon?.visibility = View.GONE
                immersionIcon?.visibility = View.GONE
            }

            MODE_DOUBLE -> {
                singleIcon?.visibility = View.GONE
                doubleIcon?.visibility = View.VISIBLE
                immersionIcon?.visibility = View.GONE
            }

            MODE_IMMERSION -> {
                singleIcon?.visibility = View.GONE
                doubleIcon?.visibility = View.GONE
                immersionIcon?.visibility = View.VISIBLE
            }
        }
    }

    fun setModeCallback(callback: PlayModeChangeCallback) {
        modeCallback = callback
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_single_layout -> {
                // Tapping the row that is already marked only closes the dialog, with no save and
                // no callback.
                if (currentMode != 0 && MODE_SINGLE == currentMode) {
                    playerController?.dismissAll()
                    return
                }
                // Single mode is stored with isDoubleScren false, while the double and immersion
                // rows store true.
                val saved = saveMode(deviceId, MODE_SINGLE, false)
                updateLayouts(MODE_SINGLE)
                if (saved) {
                    modeCallback?.onPlayModeChanged(MODE_SINGLE)
                }
                currentMode = MODE_SINGLE
            }

            R.id.video_double_layout -> {
                if (currentMode != 0 && MODE_DOUBLE == currentMode) {
                    playerController?.dismissAll()
                    return
                }
                val saved = saveMode(deviceId, MODE_DOUBLE, true)
                updateLayouts(MODE_DOUBLE)
                if (saved) {
                    modeCallback?.onPlayModeChanged(MODE_DOUBLE)
                }
                currentMode = MODE_DOUBLE
            }

            R.id.video_immersion_layout -> {
                if (currentMode != 0 && MODE_IMMERSION == currentMode) {
                    playerController?.dismissAll()
                    return
                }
                val saved = saveMode(deviceId, MODE_IMMERSION, true)
                updateLayouts(MODE_IMMERSION)
                if (saved) {
                    modeCallback?.onPlayModeChanged(MODE_IMMERSION)
                }
                currentMode = MODE_IMMERSION
            }

            else -> {}
        }
        // Reached after every save, and also for the cancel row or any other view, which pass
        // through the empty else branch.
        playerController?.dismissAll()
    }

    /**
     * A null or blank id returns false and touches neither cache nor database. Otherwise the cache
     * is written first, so the new mode is served from memory even if the database write fails. An
     * existing row is updated and counts as saved only if at least one row changed; with no row, a
     * new one is inserted and the result of save() is returned. A null isDoubleScren leaves that
     * column untouched on update and unset on insert.
     */
    private fun saveMode(deviceId: String?, playModel: Int, isDoubleScren: Boolean?): Boolean {
        if (deviceId.isNullOrBlank()) {
            return false
        }
        modeCache[deviceId] = playModel
        val queriedDM =
            LitePal.where("deviceID = ?", deviceId).findFirst(DeviceVideoPlayModel::class.java)
        return if (queriedDM != null) {
            val values = ContentValues()
            values.put("playModel", playModel)
            if (isDoubleScren != null) {
                values.put("isDoubleScren", isDoubleScren)
            }
            LitePal.updateAll(
                DeviceVideoPlayModel::class.java,
                values,
                "deviceID = ?",
                deviceId
            ) > 0
        } else {
            val deviceVideoPlayModel = DeviceVideoPlayModel()
            deviceVideoPlayModel.playModel = playModel
            deviceVideoPlayModel.deviceID = deviceId
            if (isDoubleScren != null) {
                deviceVideoPlayModel.isDoubleScren = isDoubleScren
            }
            deviceVideoPlayModel.save()
        }
    }

    companion object {
        private const val MODE_SINGLE = 1
        private const val MODE_DOUBLE = 2
        private const val MODE_IMMERSION = 3
        /**
         * Process-wide map from device id to mode, shared by all instances; filled by saveMode()
         * and requestMode(), never by getDeviceMode().
         */
        private val modeCache = ConcurrentHashMap<String, Int>()
        /**
         * The SupervisorJob keeps one failed lookup from cancelling the other lookups launched in
         * this scope.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * Last mode set by any instance or static helper; onClick() compares against it to detect
         * a repeat tap.
         */
        private var currentMode = 0

        /**
         * True when the device reports humanRegionAbility 1, more than one camera, or more than
         * one lens, with a null lens list counting as zero lenses; an empty or null id returns
         * false before the SDK is called.
         */
        @JvmStatic
        fun supportsAdvancedModes(deviceId: String?): Boolean {
            if (TextUtils.isEmpty(deviceId)) {
                return false
            }
            val zjCameraDevice =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val lensCount = zjCameraDevice.camInfo.lensList?.size ?: 0
            val multiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
            val humanRegion = zjCameraDevice.camInfo.humanRegionAbility == 1
            return humanRegion || multiCamera || lensCount > 1
        }

        /**
         * Same test as supportsAdvancedModes() but without the human-region ability.
         */
        @JvmStatic
        fun supportsMultiLens(deviceId: String?): Boolean {
            if (TextUtils.isEmpty(deviceId)) {
                return false
            }
            val zjCameraDevice =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val lensCount = zjCameraDevice.camInfo.lensList?.size ?: 0
            val multiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
            return multiCamera || lensCount > 1
        }

        /**
         * The three getters return the same values as the private MODE constants, so callers
         * outside this class can use them.
         */
        @JvmStatic
        fun getDoubleMode(): Int {
            return 2
        }

        @JvmStatic
        fun getImmersionMode(): Int {
            return 3
        }

        @JvmStatic
        fun getSingleMode(): Int {
            return 1
        }

        /**
         * A cache hit wins. On a miss the mode comes from computeDefaultMode() and is not cached,
         * so every miss asks the SDK again. Both paths overwrite currentMode.
         */
        @JvmStatic
        fun getDeviceMode(deviceId: String): Int {
            val cachedMode = modeCache[deviceId]
            if (cachedMode != null) {
                currentMode = cachedMode
                return cachedMode
            }

            val fallbackMode = computeDefaultMode(deviceId)
            currentMode = fallbackMode
            return fallbackMode
        }

        /**
         * Returns 2 when the device has more than one camera, more than one lens, or
         * humanRegionAbility 1, and 1 otherwise; it never returns 3. For example, a lens list of
         * size 2 makes isMultiLens 2 and the result 2, and a single lens with humanRegionAbility 1
         * also gives 2.
         */
        private fun computeDefaultMode(deviceId: String): Int {
            val zjCameraDevice =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val isMultiLens =
                if ((zjCameraDevice.camInfo.lensList?.size ?: 0) > 1) MODE_DOUBLE else MODE_SINGLE
            val multiCamera =
                DeviceAbilityTools.hasMultipleCamera(deviceId) || isMultiLens == MODE_DOUBLE
            val humanRegion = zjCameraDevice.camInfo.humanRegionAbility == 1
            return if (!multiCamera && !humanRegion) {
                getSingleMode()
            } else {
                getDoubleMode()
            }
        }

        // Resolves the mode from the cache, the database or the device abilities and delivers it on the main thread
        @JvmStatic
        fun requestMode(deviceId: String, callback: ModeChangeListener?) {
            val safeDeviceId = deviceId
            if (safeDeviceId.isBlank()) {
                postMode(callback, MODE_SINGLE)
                return
            }

            // A cached value is still posted, so the callback always runs later on the main thread
            // and never inside this call.
            val cachedMode = modeCache[safeDeviceId]
            if (cachedMode != null) {
                postMode(callback, cachedMode)
                return
            }

            scope.launch {
                // A failing query yields null, and a stored value outside 1..3 is dropped the same
                // way, so both cases fall back to the device abilities.
                val persistedMode = runCatching {
                    LitePal.where("deviceID = ?", safeDeviceId)
                        .findFirst(DeviceVideoPlayModel::class.java)
                        ?.playModel
                        ?.takeIf {
                            it == MODE_SINGLE || it == MODE_DOUBLE || it == MODE_IMMERSION
                        }
                }.getOrNull()

                val resolvedMode =
                    persistedMode ?: computeDefaultMode(safeDeviceId)
                // If saveMode() or another lookup stored a mode while this one ran, putIfAbsent
                // keeps that earlier value, and it becomes the accepted mode.
                val acceptedMode =
                    modeCache.putIfAbsent(safeDeviceId, resolvedMode) ?: resolvedMode

                withContext(Dispatchers.Main) {
                    // Reads the cache again on the main thread, so a mode saved during the thread
                    // switch is reported instead of the older one.
                    val finalMode = modeCache[safeDeviceId] ?: acceptedMode
                    callback?.onModeSelected(finalMode)
                }
            }
        }

        /**
         * Posts through the main looper even when the caller is already on the main thread.
         */
        private fun postMode(callback: ModeChangeListener?, mode: Int) {
            Handler(Looper.getMainLooper()).post {
                callback?.onModeSelected(mode)
            }
        }

        /**
         * Returns 2 when the device has more than one camera or more than one lens, and 1
         * otherwise; it ignores humanRegionAbility and sets currentMode without touching the
         * cache. Here isMultiLens holds 1 when there is more than one lens. So a lens list of size
         * 3 gives isMultiLens 1 and a result of 2, while one lens on a device without multiple
         * cameras gives isMultiLens 2 and a result of 1.
         */
        @JvmStatic
        fun resolveDeviceMode(deviceId: String): Int {
            val zjCameraDevice =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val isMultiLens =
                if ((zjCameraDevice.camInfo.lensList?.size ?: 0) > 1) MODE_SINGLE else MODE_DOUBLE
            currentMode =
                if (DeviceAbilityTools.hasMultipleCamera(deviceId) || isMultiLens == MODE_SINGLE) MODE_DOUBLE else MODE_SINGLE

            return currentMode
        }


    }


}
