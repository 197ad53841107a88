/*
 * Shows a full-screen panel for one camera, where the user turns the camera on or off and sees its
 * protection mode and device name. Creating the item inflates the layout and shows it at once.
 * bindDevice then fills the views from the SDK's cached device data and calls
 * refreshProtectionMode, which attaches the switch listener. A switch change sends the new open
 * flag through SwitchCallback. For some devices a second request follows through
 * TimeSelectCallback, and only after that are the panel's dialogs closed. A failed request puts
 * the switch back without sending another request.
 */
package camera.motion

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

class MotionDetectItem(context: Activity) {
    private var dialogHelper: DialogHelper?=null
    private var protectionTypeName: AppCompatTextView?=null
    private var fortificationLayout: View?=null
    private var deviceSwitchLayout: View?=null
    private var deviceSettingLayout: View?=null
    private var motionDetectSwitch: SwitchCompat?=null
    private var deviceNameTv: AppCompatTextView?=null
    private var device: Device?=null
    private var activity:Activity?=null
    /**
     * Constructing the item already shows the panel through DialogHelper, and the views are looked
     * up once here for later binding. The `view!!` throws if inflation returns null.
     */
    init {
        activity=context
        val view: View? =
            LayoutInflater.from(context).inflate(R.layout.device_list_item_move_layout, null)
        dialogHelper = DialogHelper.getInstance().showFullDialog(context, view!!, true)
        motionDetectSwitch=view.findViewById(R.id.motion_detect_switch)
        protectionTypeName=view.findViewById(R.id.protection_type_name)
        fortificationLayout=view.findViewById(R.id.fortification_layout)
        deviceSettingLayout=view.findViewById(R.id.device_setting_layout)
        deviceNameTv=view.findViewById(R.id.device_name_tv)
        deviceSwitchLayout=view.findViewById(R.id.device_switch_layout)
    }
    /**
     * Dismisses every dialog the full-screen helper holds, which closes the panel. The callbacks
     * call it after a switch change succeeds.
     */
    fun releaseHelper(){
        dialogHelper?.dismissAll()
    }
    /**
     * The listener is detached while the checked state is set, so reverting after a failed request
     * does not fire onCameraSwitchChanged and send a new request. It is attached again afterwards.
     */
    private fun setSwitchSilently(checked: Boolean) {
        motionDetectSwitch?.setOnCheckedChangeListener(null)
        motionDetectSwitch?.isChecked = checked
        motionDetectSwitch?.setOnCheckedChangeListener { buttonView, isChecked -> onCameraSwitchChanged(buttonView, isChecked) }
    }
    fun getDeviceSettingLayout():View?{
        return  deviceSettingLayout
    }
    fun getMotionDetectSwitch():SwitchCompat?{
        return  motionDetectSwitch
    }
    fun getFortificationLayout():View?{
        return fortificationLayout
    }
    /**
     * Does nothing until a device is bound. Otherwise it shows a progress dialog and sends the
     * requested flag. SwitchCallback keeps that flag so it can undo the switch or finish the
     * change.
     */
    private fun onCameraSwitchChanged(button: CompoundButton, flag: Boolean){
        device?.let {
            val dialog=DialogHelper.getInstance().showDialog(activity!!)
            ZJViewerSdk.getInstance().newDeviceInstance(device!!.deviceId).setCameraOpenFlag(flag ,SwitchCallback(this,flag,dialog))
        }
    }
    class SwitchCallback(private val item: MotionDetectItem,private val checked:Boolean, private val dialog: DialogHelper):IResultCallback{
        override fun onError(errorCode: Int) {
            KdToast.showFaildToast(R.string.warnning_request_failed)
            dialog.dismissAll()
            // The switch goes back to the opposite of what was asked: turning on and failing
            // leaves the switch off.
            item.setSwitchSilently(!checked)
        }
        override fun onSuccess() {
            val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(item.device?.deviceId).deviceInfo.sdkVersion
            // The extra request runs only when turning on a WelnoTo device whose SDK version is
            // below 0x3060100. In that case both dialogs stay open until TimeSelectCallback
            // completes.
            val isOldSdk = sdkVersion < 0x3060100
            if (checked && WelnoToTimeSelectDialog.isWelnoToDevice(item.device?.deviceId) && isOldSdk){
                WelnoToTimeSelectDialog.setWelnoToOpenFlag(item.device?.deviceId,true,TimeSelectCallback(checked,dialog,item))
            }else {
                if (checked) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                }else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismissAll()
                item.releaseHelper()
            }
        }
        /**
         * The second stage of the change has the same outcome as the first: on success it shows a
         * toast and closes both dialogs.
         */
        class TimeSelectCallback(private val checked: Boolean, private val dialog: DialogHelper, private val item: MotionDetectItem):IResultCallback{
            /**
             * On error a failure toast is shown, the dialog is dismissed and the switch goes back.
             */
            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
                dialog.dismissAll()
                item.setSwitchSilently(!checked)
            }

            override fun onSuccess() {
                    if (checked) {
                        KdToast.showSuccessToast(R.string.open_device_show_tips)
                    } else {
                        KdToast.showSuccessToast(R.string.close_device_show_tips)
                    }
                dialog.dismissAll()
                item.releaseHelper()
            }
        }
    }

    /**
     * Needs a bound device, because device!! throws otherwise. The mode shown is CLOSE when there
     * is no protection param or its openFlag is not 1. Otherwise it is the manager's current mode.
     */
    fun refreshProtectionMode() {
        val protectionService = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        val param: ProtectionModeParam? = protectionService.getProtectionModeParam(device!!.deviceId)
        val curMode  = if (param != null && param.openFlag == 1) {
            protectionService.getCurProtectionMode(device!!.deviceId)
        } else {
            ProtectionModeEnum.CLOSE
        }
        val deviceName=DeviceManager.getInstance().getDeviceNameOrDefault(device!!.deviceId)
        deviceNameTv?.text=deviceName
        when (curMode) {
            ProtectionModeEnum.CLOSE -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.switch_off_label)
            ProtectionModeEnum.HOME -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_home)
            ProtectionModeEnum.AWAY -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_away_assist)
            ProtectionModeEnum.REMOVAL -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_disarm)
        }
        val devModel  = ZJViewerSdk.getInstance().newDeviceInstance(device?.deviceId)
        val bean: DeviceBean =devModel.getDeviceInfo()
        // Fortification shows only when all four checks pass: SDK version at least 0x3020001, a
        // device that is not shared, camera type, and hub IoT support. This replaces the
        // visibility bindDevice set just before, so an owned camera below that version ends up
        // GONE.
        if (bean.sdkVersion>=0x3020001&& !DeviceManager.getInstance().isShareDevice(device?.deviceId)&&bean.getDeviceType()== DeviceTypeEnum.CAMERA&& DeviceAbilityTools.isSupportHubIot(device?.deviceId)) {
            fortificationLayout?.visibility=View.VISIBLE
        }else {
            fortificationLayout?.visibility=View.GONE
        }
        // The listener is attached only here, so user toggles send nothing until a device has been
        // refreshed.
        motionDetectSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->  onCameraSwitchChanged(buttonView,isChecked) }
        }
    /**
     * A null device is stored but leaves every view unchanged.
     */
    fun bindDevice(device:Device?){
        this.device=device
        device?.let {
            // This layout is only ever hidden here and is never shown again.
            if(DeviceManager.getInstance().isSecondaryAppDevice(device.deviceId)){
                deviceSwitchLayout?.visibility=View.GONE
            }
            val devModel = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId)
            val cameraBean: CameraBean =devModel.getCamInfo()
            // Sets the switch from the camera's cached open flag.
            motionDetectSwitch?.setChecked(cameraBean.isCameraOpenFlag())
            // Shared devices not owned by the user lose both settings and fortification.
            // refreshProtectionMode then decides fortification again.
            if(!device.isOwner&&DeviceManager.getInstance().isShareDevice(device.deviceId)){
                fortificationLayout?.visibility=View.GONE
                deviceSettingLayout?.visibility=View.GONE
            }else{
                fortificationLayout?.visibility=View.VISIBLE
                deviceSettingLayout?.visibility=View.VISIBLE
            }
           refreshProtectionMode()
        }
    }
}
