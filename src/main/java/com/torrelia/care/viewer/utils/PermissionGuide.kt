/*
 * Shows a bottom dialog with one row per requirement: Wi-Fi, Bluetooth, the location service, fine
 * location permission, and on Android 12 and later the Bluetooth scan and connect permissions. A
 * row is hidden when its check already passes. Tapping its button opens a settings screen, a
 * Bluetooth-enable request or a permission request, and each result path hides the row again and
 * reports true once hasAllPermissionsGranted passes. The instance must observe the activity
 * lifecycle: onCreate registers the launchers and the PermissionRequester before any click,
 * onStart rechecks Wi-Fi, and onDestroy unregisters the launchers. Success is only ever reported
 * as true.
 */
package com.torrelia.care.viewer.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.PermissionCallback
import app.device.LocationServiceChecker
import app.device.PermissionChecker
import app.util2.DialogHelper
import app.util2.PermissionRequester
import app.util2.ToastUtil
import contract.ActivityResultStarterContract
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import listener.OnResultListener

/**
 * 相关权限引导申请
 */
class PermissionGuide(
    private val activity: AppCompatActivity
) : View.OnClickListener, DefaultLifecycleObserver {

    /**
     * Receives true when every check passes; it can fire more than once, because onStart reports
     * again on each start while everything passes.
     */
    private var resultCallback: OnResultListener? = null
    /**
     * Created on the first showPermissionDialog call and reused by later calls, so the dialog's
     * views are inflated only once.
     */
    private var dialog: DialogHelper? = null

    /**
     * These rows are looked up from the inflated dialog and stay null until showPermissionDialog
     * first runs, so visibility changes made before then do nothing.
     */
    private var wifiLayout: ViewGroup? = null
    private var bluetoothLayout: ViewGroup? = null
    private var bluetoothSearchLayout: ViewGroup? = null
    private var bluetoothLinkLayout: ViewGroup? = null
    private var systemPositioningLayout: ViewGroup? = null
    private var locationPermissionLayout: ViewGroup? = null

    /**
     * Created in onCreate; until then it is null, and permission requests from clicks silently do
     * nothing.
     */
    private var permissionRequester: PermissionRequester? = null
    /**
     * Both launchers are registered in registerLaunchers and unregistered in onDestroy.
     */
    private var bluetoothEnableLauncher: ActivityResultLauncher<Intent>? = null
    private var locationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Used only by the location permission row. A grant hides that row and dismisses the whole
     * dialog even if other rows are still showing, and it reports success only if every other
     * check also passes.
     */
    private fun requestPermissions(permissions: Array<String>) {
        permissionRequester?.requestPermissions(permissions, "", object : PermissionCallback {
            override fun onGranted() {
                locationPermissionLayout?.visibility = View.GONE
                dialog?.dismissAll()
                if (hasAllPermissionsGranted()) {
                    resultCallback?.onResult(true)
                }
            }

            override fun onDenied() {
                locationPermissionLayout?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Only RESULT_OK hides the Bluetooth row; any other result code shows it again. The dialog
     * closes, and success is reported, only when every check passes.
     */
    private fun onBluetoothEnableResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            bluetoothLayout?.visibility = View.GONE
            if (hasAllPermissionsGranted()) {
                dialog?.dismissAll()
                resultCallback?.onResult(true)
            }
        } else {
            bluetoothLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The result code is ignored and the GPS state is read directly. Unlike the Bluetooth path,
     * success is reported here without dismissing the dialog.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (PermissionChecker.isGpsEnabled(activity)) {
            systemPositioningLayout?.visibility = View.GONE
            if (hasAllPermissionsGranted()) {
                resultCallback?.onResult(true)
            }
        } else {
            systemPositioningLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the dialog without reporting anything to resultCallback.
     */
    private fun onCloseClicked(view: View) {
        dialog?.dismissAll()
    }

    fun setResultCallback(callback: OnResultListener) {
        resultCallback = callback
    }

    /**
     * Has no effect before the dialog exists, and each showPermissionDialog call resets the Wi-Fi
     * row from the live Wi-Fi state.
     */
    fun setWifiLayoutHidden(hidden: Boolean) {
        wifiLayout?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * The first call inflates the layout, wires the buttons and shows the dialog; later calls
     * reshow the same dialog. In both cases every row's visibility is then recomputed from the
     * current device state.
     */
    fun showPermissionDialog() {
        if (dialog == null) {
            dialog = DialogHelper.create()
            val dialogView = activity.layoutInflater
                .inflate(R.layout.bluetooth_permission_apply_layout, null, false)
            wifiLayout = dialogView.findViewById(R.id.system_wifi_layout)
            bluetoothLayout = dialogView.findViewById(R.id.bluetooth_layout)
            bluetoothSearchLayout =
                    dialogView.findViewById(R.id.bluetooth_search_permission_layout)
            bluetoothLinkLayout = dialogView.findViewById(R.id.bluetooth_link_permission_layout)
            systemPositioningLayout = dialogView.findViewById(R.id.system_positioning)
            locationPermissionLayout = dialogView.findViewById(R.id.location_permission_layout)

            // The close button uses its own handler; the six switch buttons all go through
            // onClick, which tells them apart by view id.
            dialogView.findViewById<View>(R.id.close_dialog).setOnClickListener(this::onCloseClicked)
            val wifiSwitchBtn = dialogView.findViewById<AppCompatButton>(R.id.system_wifi_switch)
            val bluetoothSwitchBtn = dialogView.findViewById<AppCompatButton>(R.id.bluetooth_switch)
            val bluetoothScanSwitchBtn =
                dialogView.findViewById<AppCompatButton>(R.id.bluetooth_search_permission_switch)
            val bluetoothConnectSwitchBtn =
                dialogView.findViewById<AppCompatButton>(R.id.bluetooth_link_permission_switch)
            val systemPositionSwitchBtn =
                dialogView.findViewById<AppCompatButton>(R.id.system_position_switch)
            val locationPermissionSwitchBtn =
                dialogView.findViewById<AppCompatButton>(R.id.location_permission_switch)
            wifiSwitchBtn.setOnClickListener(this)
            bluetoothSwitchBtn.setOnClickListener(this)
            bluetoothScanSwitchBtn.setOnClickListener(this)
            bluetoothConnectSwitchBtn.setOnClickListener(this)
            systemPositionSwitchBtn.setOnClickListener(this)
            locationPermissionSwitchBtn.setOnClickListener(this)
            dialog?.showBottomDialog(activity, dialogView)
        } else {
            dialog?.showAll()
        }

        wifiLayout?.visibility = if (isWifiEnabled2()) View.GONE else View.VISIBLE
        bluetoothLayout?.visibility =
            if (LocationServiceChecker.isBluetoothEnabled(activity)) View.GONE else View.VISIBLE
        systemPositioningLayout?.visibility =
            if (PermissionChecker.isGpsEnabled(activity)) View.GONE else View.VISIBLE
        locationPermissionLayout?.visibility =
            if (PermissionChecker.isFineLocationGranted(activity)) View.GONE else View.VISIBLE
        // The Bluetooth scan and connect runtime permissions exist only from Android 12 (API 31,
        // S), so on earlier versions those rows are always hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothSearchLayout?.visibility =
                if (PermissionChecker.isBluetoothScanGranted(activity)) View.GONE else View.VISIBLE
            bluetoothLinkLayout?.visibility =
                if (PermissionChecker.isBluetoothConnectGranted(activity)) View.GONE else View.VISIBLE
        } else {
            bluetoothSearchLayout?.visibility = View.GONE
            bluetoothLinkLayout?.visibility = View.GONE
        }
    }

    fun dismissDialog() {
        dialog?.dismissAll()
    }

    /**
     * On S and later this delegates to hasAllPermissionsGranted. Below S it needs fine location,
     * GPS on, and either Bluetooth or Wi-Fi on. The two methods never call each other in a loop,
     * because each one's S branch returns directly.
     */
    fun hasRequiredPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasAllPermissionsGranted()
        } else (PermissionChecker.isFineLocationGranted(activity) &&
                PermissionChecker.isGpsEnabled(activity) &&
                (LocationServiceChecker.isBluetoothEnabled(activity) || isWifiEnabled2()))
    }

    /**
     * On S and later this adds the scan and connect grants to the location, GPS and radio checks;
     * below S it falls back to hasRequiredPermissions.
     */
    fun hasAllPermissionsGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return (PermissionChecker.isBluetoothScanGranted(activity) &&
                    PermissionChecker.isGpsEnabled(activity) &&
                    PermissionChecker.isFineLocationGranted(activity) &&
                    PermissionChecker.isBluetoothConnectGranted(activity) &&
                    (LocationServiceChecker.isBluetoothEnabled(activity) || isWifiEnabled2()))
        }
        return hasRequiredPermissions()
    }

    /**
     * Reads the state from the application context's WifiManager, so it does not depend on the
     * dialog or on the activity.
     */
    fun isWifiEnabled2(): Boolean {
        val wifiManager =
            HmBaseApplication.getInstance().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * The launchers are registered first, and then the requester is created and attached to the
     * activity lifecycle as its own observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        registerLaunchers()
        val requester = PermissionRequester(activity)
        permissionRequester = requester
        activity.lifecycle.addObserver(requester)
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which calling from
     * onCreate satisfies. Each launcher routes its result to the matching handler.
     */
    fun registerLaunchers() {
        bluetoothEnableLauncher =
                activity.registerForActivityResult(ActivityResultStarterContract()) { result ->
                    onBluetoothEnableResult(result)
                }
        locationSettingsLauncher =
                activity.registerForActivityResult(ActivityResultStarterContract()) { result ->
                    onLocationSettingsResult(result)
                }
    }

    /**
     * Wi‑Fi settings are opened as a separate task with no result, so the return is detected here.
     * If Wi‑Fi is on and every check passes, the dialog closes and success is reported.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (isWifiEnabled2()) {
            wifiLayout?.visibility = if (isWifiEnabled2()) View.GONE else View.VISIBLE
            // This runs on every start, not only after returning from Wi-Fi settings, so success
            // is reported each time the activity starts while Wi-Fi is on and every check passes.
            if (hasAllPermissionsGranted()) {
                dialog?.dismissAll()
                resultCallback?.onResult(true)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Only the launchers are unregistered here; the dialog is left as it is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        bluetoothEnableLauncher?.unregister()
        locationSettingsLauncher?.unregister()
    }

    /**
     * A view id that matches no branch does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.system_wifi_switch -> {
                // Wi-Fi settings open in a new task from the application context, so no result
                // comes back; onStart picks up the change instead.
                val intent = Intent("android.settings.WIFI_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                HmBaseApplication.getInstance().startActivity(intent)
            }
            R.id.bluetooth_switch -> {
                val bluetoothAdapter =
                    (HmBaseApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                // A device without a Bluetooth adapter gets a toast and nothing else.
                if (bluetoothAdapter == null) {
                    ToastUtil.showLastShort(R.string.pls_open_system_bluetooth_switch)
                    return
                }
                // If Bluetooth is already on, the click does nothing and the row is not updated.
                if (!bluetoothAdapter.isEnabled) {
                    // On S and later the enable request needs BLUETOOTH_CONNECT, so that
                    // permission is requested first; if it is denied, nothing happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissions =
                                arrayOf("android.permission.BLUETOOTH_CONNECT")
                        permissionRequester?.requestPermissions(permissions, "", object : PermissionCallback {
                            override fun onGranted() {
                                val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                                bluetoothEnableLauncher?.launch(intent)
                            }

                            override fun onDenied() {
                            }
                        })
                    } else {
                        val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                        bluetoothEnableLauncher?.launch(intent)
                    }
                }
            }
            R.id.bluetooth_search_permission_switch -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions =
                        arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH")
                // Requests the scan permission together with the legacy BLUETOOTH permission.
                permissionRequester?.requestPermissions(permissions, "", object : PermissionCallback {
                    // A grant closes the entire dialog even if other rows are still visible;
                    // success is reported only when every check passes.
                    override fun onGranted() {
                        bluetoothSearchLayout?.visibility = View.GONE
                        dialog?.dismissAll()
                        if (hasAllPermissionsGranted()) {
                            resultCallback?.onResult(true)
                        }
                    }

                    override fun onDenied() {
                        bluetoothSearchLayout?.visibility = View.VISIBLE
                    }
                })
            } else {
                bluetoothLinkLayout?.visibility = View.GONE
                dialog?.dismissAll()
                if (hasAllPermissionsGranted()) {
                    resultCallback?.onResult(true)
                    return
                }
            }
            R.id.bluetooth_link_permission_switch -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions =
                        arrayOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH")
                // Follows the same pattern as the scan row: a grant hides this row and closes the
                // dialog, and a denial keeps the row visible.
                permissionRequester?.requestPermissions(permissions, "", object : PermissionCallback {
                    override fun onGranted() {
                        bluetoothLinkLayout?.visibility = View.GONE
                        dialog?.dismissAll()
                        if (hasAllPermissionsGranted()) {
                            resultCallback?.onResult(true)
                        }
                    }

                    override fun onDenied() {
                        bluetoothLinkLayout?.visibility = View.VISIBLE
                    }
                })
            } else {
                bluetoothLinkLayout?.visibility = View.GONE
                dialog?.dismissAll()
                if (hasAllPermissionsGranted()) {
                    resultCallback?.onResult(true)
                    return
                }
            }
            R.id.system_position_switch -> {
                val intent = Intent()
                intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
                // Launched through the launcher so that onLocationSettingsResult rechecks GPS when
                // the user comes back.
                locationSettingsLauncher?.launch(intent)
            }
            R.id.location_permission_switch -> {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                // A fresh confirm dialog, separate from the dialog field, shows the prompt with
                // the app name inserted. The system permission request runs only from its confirm
                // action.
                DialogHelper.create().showConfirmDialog(
                    activity,
                    java.lang.String.format(
                        HmBaseApplication.getInstance()
                            .getString(R.string.fine_location_propmt),
                        HmBaseApplication.getInstance().getString(R.string.app_name_pro)
                    ), false
                ) {
                    requestPermissions(permissions)
                }
            }
        }
    }
}
