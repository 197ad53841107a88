/*
 * Turns taps on an AP direct-connect device entry into actions: each public method reads the
 * device id, and sometimes the SSID, from an ApDirectConnectBean and starts a screen from the held
 * Activity with extras such as deviceId and ap_mode=true. checkAndProceed gates the add-device
 * flow on the Wi-Fi scan permission and falls back to a prompt whose result goes to callBack.
 * showMoreDialog builds a sheet whose motion switch runs through setCameraOpen,
 * CameraSwitchCallback and, for some devices, SwitchResultCallback, and each of these ends by
 * dismissing the loading dialog. callBack is lateinit, so an instance that may reach the
 * permission prompt has to be built with the two-argument constructor.
 */
package app.welrovo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import app.util2.WifiInfoHelper
import camera.motion.ProtectionStarter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.add.ap.direct.ApDirectConnectActivity
import com.torrelia.care.viewer.add.ap.direct.ApDirectGetWiFiListActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.apModle.ActivityApReconnect
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean
import org.litepal.LitePal

/**
 * The held Activity is the Context for every Intent, inflater and dialog created here; apart from
 * callBack the class keeps no state between calls.
 */
class WelroVoActions(val context: Activity) {

    /**
     * Read only by the permission prompt's buttons; it is set only by the secondary constructor,
     * and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var callBack: ConfirmCallback

    constructor(context: Activity, callBack: ConfirmCallback) : this(context) {
        this.callBack = callBack
    }

    /**
     * With permission the add flow starts at once; without it, only the prompt is shown and the
     * next step is left to callBack.
     */
    fun checkAndProceed() {
        if (hasNearbyPermission()) {
            openSolnoZa()
        } else {
            showLocationPermissionDialog()
        }
    }

    /**
     * Sends the device id and its hotspot SSID to the reconnect screen, with the SSID under the
     * key intent_apssid.
     */
    fun openReconnect(bean: ApDirectConnectBean) {
        val intent = Intent(context, ActivityApReconnect::class.java)
        intent.putExtra("deviceId", bean.deviceId)
        intent.putExtra("intent_apssid", bean.deviceSSID)
        context.startActivity(intent)
    }

    fun openLiveVideoFor(bean: ApDirectConnectBean) {
        openLiveVideo(bean.deviceId)
    }

    fun openMessage(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        // The screen class is looked up by name at run time, so Class.forName throws
        // ClassNotFoundException if it is not packaged in the app.
        val clazz = Class.forName("com.torrelia.care.viewer.add.ap.direct.ApDirectMessageActivity")
        val intent = Intent(context, clazz)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        context.startActivity(intent)
    }

    fun openDeviceSetting(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        val requestCode: Int = NewDeviceSettingActivity.REQUEST_NONE
        val intent = Intent(context, NewDeviceSettingActivity::class.java)
        intent.putExtra("deviceId",deviceId)
        intent.putExtra("ap_mode", true)
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        context.startActivity(intent)
    }

    fun openTimeLine(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        // groupId is read from the SDK's device info and then mapped again through
        // DeviceManager.getGroupIdOfDevice before it goes into the Intent.
        val groupId: String = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.groupId
        val clazz = Class.forName("com.torrelia.framwork.timeLine.TimerLineActivity")
        val intent = Intent(context, clazz)
        intent.putExtra("groupId", DeviceManager.getInstance().getGroupIdOfDevice(groupId))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("device_name",DeviceManager.getInstance().getDeviceNameOrDefault(deviceId))
        intent.putExtra("time_line_mode", 1003)
        intent.putExtra("isfisheyecamera",DeviceManager.getInstance().isPanoramicLens(deviceId))
        intent.putExtra("ap_mode", true)
        context.startActivity(intent)
    }

    /**
     * Inflates the more-actions sheet, fills in the motion switch and the protection label, and
     * then wires one shared click listener to the network, fortification and delete rows; every
     * tap that is handled closes the sheet.
     */
    fun showMoreDialog(bean: ApDirectConnectBean) {
        val dialogViewMore: View = LayoutInflater.from(context).inflate(R.layout.ap_direct_more_dialog_layout, null, false)
        val dialog: DialogHelper =
            DialogHelper.getInstance9().showFullDialog(context, dialogViewMore, true)
        val motionSwitch: SwitchCompat = dialogViewMore.findViewById(R.id.motion_detect_switch)
        val cameraBean: CameraBean = ZJViewerSdk
            .getInstance()
            .newDeviceInstance(bean.deviceId).getCamInfo()
        if (motionSwitch != null) {
            // The state is set before the listener is attached below, so this initial setChecked
            // does not send a request to the device.
            motionSwitch.setChecked(cameraBean.isCameraOpenFlag())
        }
        val deviceNetwork = dialogViewMore.findViewById<View>(R.id.device_config_network)
        val fortification = dialogViewMore.findViewById<View>(R.id.one_key_fortification)
        val fortificationState: AppCompatTextView =
            dialogViewMore.findViewById(R.id.protection_type_name)
        val deleteDevice = dialogViewMore.findViewById<View>(R.id.delete_device)
        // Any toggle sends the new state to the device and closes the sheet at once; from then on
        // the loading dialog opened by setCameraOpen tracks the request.
        motionSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            setCameraOpen(
                bean.getDeviceId(),
                isChecked,
                motionSwitch
            )
            dialog.dismissAll()
        }
        val deviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(bean.getDeviceId()).getDeviceInfo()
        ZJViewerSdk.getInstance().newIoTInstance(bean.deviceId)
        // The fortification row is shown only when all conditions hold: sdkVersion of at least
        // 50462721, a device that is not shared, type CAMERA, and hub IoT support. For example, a
        // shared camera with a newer SDK still hides it.
        if (deviceInfo.sdkVersion >= 50462721 && !DeviceManager.getInstance()
                .isShareDevice(bean.deviceId)
        ) {
            if (deviceInfo.deviceType == DeviceTypeEnum.CAMERA) {
                if (DeviceAbilityTools.isSupportHubIot(bean.deviceId)) {
                    fortification.visibility = View.VISIBLE
                } else {
                    fortification.visibility = View.GONE
                }
            } else {
                fortification.visibility = View.GONE
            }
        } else {
            fortification.visibility = View.GONE
        }
        // The label is filled once, when the sheet opens, and is not refreshed while the sheet
        // stays up.
        updateProtectionText(bean.getDeviceId(), fortificationState)
        val listener = View.OnClickListener { view ->
            if (view.id == R.id.device_config_network) {
                val wifiInfoHelper: WifiInfoHelper =
                    WifiInfoHelper().withActivity(context)
                // Wi-Fi reconfiguration starts only when the phone is joined to the device's own
                // hotspot. For example, if deviceSSID is the camera's AP but the phone is on a
                // home network, nothing is launched, but the sheet still closes.
                if (TextUtils.isEmpty(bean.deviceSSID) || bean.deviceSSID != (wifiInfoHelper.currentSsid) || TextUtils.isEmpty(
                        bean.deviceId
                    )
                ) {
                } else {
                    val groupId: String =
                        ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId)
                            .getDeviceInfo().groupId
                    val requestCode: Int =
                        ApDirectGetWiFiListActivity.UNSET
                    val intent = Intent(context, ApDirectGetWiFiListActivity::class.java)
                    intent.putExtra("deviceId", bean.deviceId)
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("device_type", "camera_device")
                    intent.putExtra(
                        "add_device_type",
                        "ap_direct_connection_mode"
                    )
                    context.startActivity(intent)
                }
                dialog.dismissAll()
            } else if (view.id == R.id.one_key_fortification) {
                ProtectionStarter(context, bean.deviceId).start()
                dialog.dismissAll()
            } else if (view.id == R.id.delete_device) {
                // Removes every stored ApDirectConnectBean row with this deviceId from the LitePal
                // database and then opens CareMainActivity.
                LitePal.deleteAll(
                    ApDirectConnectBean::class.java,
                    "deviceId = ?", bean.deviceId
                )
                dialog.dismissAll()
                val isRequestMessage = CareMainActivity.isRequestMessage
                val intent = Intent(context, CareMainActivity::class.java)
                context.startActivity(intent)
            }
        }
        // Only these three views get the listener, and its id branches cover exactly them.
        deviceNetwork.setOnClickListener(listener)
        fortification.setOnClickListener(listener)
        deleteDevice.setOnClickListener(listener)
    }

    /**
     * The mode is looked up only when a protection param exists with openFlag 1. A missing param
     * or any other flag shows the off label, so openFlag 0 gives switch_off_label even if a
     * current mode is stored.
     */
    private fun updateProtectionText(deviceId: String, textView: AppCompatTextView) {
        val manager: ProtectionManager = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        val paramType: ProtectionModeParam? = manager.getProtectionModeParam(deviceId)
        val modeEnum: ProtectionModeEnum =
            if (paramType != null && paramType.openFlag == 1) manager.getCurProtectionMode(deviceId) else ProtectionModeEnum.CLOSE
        when (modeEnum) {
            ProtectionModeEnum.HOME -> textView.setText(com.torrelia.scene_mode.R.string.scene_home)
            ProtectionModeEnum.AWAY -> textView.setText(com.torrelia.scene_mode.R.string.scene_away_assist)
            ProtectionModeEnum.REMOVAL -> textView.setText(com.torrelia.scene_mode.R.string.scene_disarm)
            ProtectionModeEnum.CLOSE -> textView.setText(com.torrelia.scene_mode.R.string.switch_off_label)
        }
    }

    /**
     * Shows a loading dialog and hands it, together with the switch, to CameraSwitchCallback,
     * which dismisses it on every outcome.
     */
    private fun setCameraOpen(deviceId: String, open: Boolean, buttonView: SwitchCompat?) {
        val dialog = DialogHelper.getInstance9().showLoading(context)
        ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
            .setCameraOpenFlag(
                open,
                CameraSwitchCallback(deviceId, open, dialog, buttonView)
            )
    }

    /**
     * Finishes one camera on/off request: it reports success or failure, closes the loading
     * dialog, and reverts the switch on error.
     */
    internal class CameraSwitchCallback(
        private val deviceId: String?,
        private val open: Boolean,
        private val dialog: DialogHelper?,
        private val buttonView: SwitchCompat?
    ) : IResultCallback {
        override fun onError(errorCode: Int) {
            KdToast.showFaildToast(R.string.warnning_request_failed)
            dialog!!.dismissAll()
            // The listener is cleared first so that reverting the switch does not fire
            // setCameraOpen and start a second request; it stays cleared afterwards.
            buttonView?.setOnCheckedChangeListener(null)
            buttonView?.setChecked(!open)
        }

        override fun onSuccess() {
            val deviceInfo: DeviceBean =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
            // A device with sdkVersion below 50725120 that supports light time gets a further
            // light-time request after being switched on, and in that case SwitchResultCallback
            // closes the dialog instead of this method.
            val isOld = deviceInfo.sdkVersion < 50725120
            // deviceId!! is evaluated only when open is true, because && short-circuits; a null id
            // on that path throws.
            if (open && WelnoToTimeSelectDialog.isLightTimeSupported(deviceId!!) && isOld) {
                WelnoToTimeSelectDialog.requestLightTime(
                    deviceId,
                    true,
                    SwitchResultCallback(open, dialog!!)
                )
                // Returning here skips the toast and dismiss below, so each of them happens once,
                // in SwitchResultCallback.
                return
            }
            if (open) {
                KdToast.showSuccessToast(R.string.open_device_show_tips)
            } else {
                KdToast.showSuccessToast(R.string.close_device_show_tips)
            }
            dialog!!.dismissAll()
        }

        /**
         * Completes the light-time follow-up. It is created only in the open branch of
         * CameraSwitchCallback, so open is always true here and the open toast is the one shown.
         */
        private class SwitchResultCallback(
            private val open: Boolean,
            private val dialog: DialogHelper
        ) : IResultCallback {
            /**
             * On failure of the light-time request a failure toast is shown and the loading dialog
             * is dismissed.
             */
            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
                dialog.dismissAll()
            }

            override fun onSuccess() {
                if (open) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismissAll()
            }
        }
    }

    /**
     * Launches ApDirectConnectActivity in AP direct-connection add mode for a camera-type device.
     */
    private fun openSolnoZa() {
        val configNetworkType = ApDirectConnectActivity.DEFAULT_CONFIG_NETWORK_TYPE
        val intent = Intent(context, ApDirectConnectActivity::class.java)
        intent.putExtra("device_type", "camera_device")
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        intent.putExtra("intent_add_device_status", true)
        context.startActivity(intent)
    }

    /**
     * Takes the lens type of the first lens, or NORMAL when the list is null or empty, and marks
     * the live screen as fisheye for LENS_360, LENS_720 or NO_CROP360. For example, a single
     * LENS_720 lens adds isfisheyecamera=true, while a NORMAL lens adds no such extra.
     */
    fun openLiveVideo(deviceId: String) {
        val deviceInfo: CameraBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
        val lensBeanList = deviceInfo.getLensList()
        var lensType: Int = CamLensTypeEnum.NORMAL.intValue()
        if (lensBeanList != null && lensBeanList.size > 0) {
            lensType = lensBeanList[0].lensType.intValue()
        }
        val requestCode: Int = LiveVideoActivity.REQUEST_CODE
        val intent = Intent(context, LiveVideoActivity::class.java)
        if (lensType == CamLensTypeEnum.LENS_360.intValue() || lensType == CamLensTypeEnum.LENS_720.intValue() || lensType == CamLensTypeEnum.NO_CROP360.intValue()) {
            intent.putExtra("isfisheyecamera", true)
        }
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        context.startActivity(intent)
    }

    /**
     * Shows a one-button alert asking for location access. onConfirm closes the dialogs and
     * forwards to callBack, while onCancel forwards to callBack without dismissing anything here.
     */
    private fun showLocationPermissionDialog() {
        val dialogHelper: DialogHelper = DialogHelper.getInstance9()
        val utilLayoutDialog: DialogHelper =
            dialogHelper
                .showUtilLayoutDialog(context, object : ConfirmCallback {
                    override fun onConfirm() {
                        dialogHelper.dismissAll()
                        callBack.onConfirm()
                    }

                    override fun onCancel() {
                        callBack.onCancel()
                    }
                })
        // The left button is hidden, so the right OK button is the only one the prompt offers; the
        // content string is formatted with the app name as its argument.
        utilLayoutDialog.setTitle(context.getString(R.string.alert_title))
            .setContent(String.format(context.getString(R.string.fine_location_propmt), context.getString(R.string.app_name_pro)))
            .setRightButtonText(context.getString(R.string.ok_btn))
            .setRightButtonColor(R.color.color_007AFF)
            .setLeftButtonVisible(false)
            .setTitleColor(R.color.color_030303)
            .setContentColor(R.color.color_333333)
    }

    /**
     * On API 33 and above only NEARBY_WIFI_DEVICES counts. Below that, either coarse or fine
     * location is enough.
     */
    fun hasNearbyPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                "android.permission.NEARBY_WIFI_DEVICES"
            ) == PackageManager.PERMISSION_GRANTED
        }
        var locationGranted = false
        if (ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationGranted = true
        }
        if (ContextCompat.checkSelfPermission(
                HmBaseApplication.getInstance(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationGranted = true
        }
        return locationGranted
    }

}
