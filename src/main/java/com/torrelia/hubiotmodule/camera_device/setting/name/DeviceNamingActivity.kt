/*
 * The save button trims the text and refuses an empty name with a toast. Otherwise saveName shows
 * progress and, in a coroutine, waits for the name callback. When the device is being added, it
 * then waits for the time zone callback. Finally it hides the dialog and hands the device info and
 * outcome to handleDeviceNameSaveResult.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.TimeZone

/**
 * Names a device (also right after adding it, when the phone's time zone is sent too) and returns
 * the new name with resultCode().
 */
open class DeviceNamingActivity : BaseNamingActivity() {
    var deviceName: String = ""
    var viewerDevice: IZJViewerDevice? = null
    var dialogUtil: DialogHelper? = null
    var isNotGotoMian: Boolean = false
    /**
     * The zone's id string, unlike the raw offset in seconds that the base class gives.
     */
    val timezoneArea: String get() = TimeZone.getDefault().id
    private lateinit var nameEt: EditText

    companion object {
        /**
         * Both companion accessors return this same code; only resultCode is exposed to Java as a
         * static method.
         */
        private const val RESULT_CODE = 0x2101

        @JvmStatic
        fun resultCode(): Int = RESULT_CODE

        fun getResultCode(): Int = RESULT_CODE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_device_naming)
        setTitleContent(R.string.setting_page_camera_name)
        deviceName = intent.getStringExtra("device_name") ?: ""
        isNotGotoMian = intent.getBooleanExtra("is_not_goto_main", false)
        // Without a device id there is no device, and saveName then returns before changing
        // deviceName or showing progress.
        viewerDevice = mDeviceId?.let { ZJViewerSdk.getInstance().newDeviceInstance(it) }
        nameEt = findViewById(R.id.device_name_et)
        nameEt.setText(deviceName)
        findViewById<android.view.View>(R.id.save_btn).setOnClickListener {
            val name = nameEt.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                showFaildToast(R.string.device_name_save_failed)
            } else {
                saveName(name)
            }
        }
    }

    private fun saveName(name: String) {
        val device = viewerDevice ?: return
        // Device info is read before saving and is passed both to the name callback and to the
        // result handler.
        val bean = device.deviceInfo
        deviceName = name
        progressDialogs()
        lifecycleScope.launch {
            // The dialog is dismissed on success and on failure, but not on cancellation, which is
            // rethrown so the coroutine ends along with the lifecycle.
            val ok = try {
                suspendCancellableCoroutine<Int> { c ->
                    device.setDeviceName(this@DeviceNamingActivity, name, DeviceNameSaveCallback(c, this@DeviceNamingActivity, bean))
                }
                if (isAddDevice) {
                    // A new device also gets the phone's time zone; a device that does not answer
                    // in time keeps its own.
                    withTimeoutOrNull(15_000L) {
                        suspendCancellableCoroutine<Int> { c ->
                            DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, TimeZoneSyncCallback(this@DeviceNamingActivity, c))
                        }
                    }
                }
                // A timeout gives null rather than an exception, so the save still counts as
                // successful; for example, no time zone answer within 15 seconds still yields
                // true.
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception, such as the name callback resuming with one, makes the
                // result false.
                false
            }
            dismissDialog()
            handleDeviceNameSaveResult(bean, ok)
        }
    }
}
