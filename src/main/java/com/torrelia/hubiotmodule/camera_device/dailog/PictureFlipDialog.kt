/*
 * A bottom dialog that flips a camera's picture, with upright and upside-down check boxes and a
 * horizontal mirror switch. show inflates the layout once and reuses it on later calls. Each time,
 * it reads the device's current inversion and mirror state through ZJViewerSdk and sets the
 * controls to match. Clicks send the new value to the device while a second DialogHelper shows a
 * loading view. On failure the callbacks undo the control change, and on success they read the
 * state again. For vertical changes, resultCallback gets -1 when a request starts, 0 on failure
 * and the sent value on success.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.torrelia.hubiotmodule.R
import app.util2.DialogHelper
import listener.OnResultListener
import app.log.Logger

class PictureFlipDialog : View.OnClickListener {
    private var dialogView: View? = null
    private var closeView: View? = null
    private var uprightBox: CheckBox? = null
    private var uprunBox: CheckBox? = null
    private var mirrorSwitch: SwitchCompat? = null
    private var horizontalFlipGroup: Group? = null
    private var dialogPresenter: DialogHelper? = null
    private var switchPresenter: DialogHelper? = null
    /**
     * Set by show, which returns early on an empty id. Every SDK call here assumes show has run
     * first.
     */
    private var deviceId: String? = ""
    private var resultCallback: OnResultListener? = null
    private var activity: Activity? = null
    /**
     * Starts as not supported and is refreshed from the device's camInfo. onClick uses it to
     * decide whether to add the mirror flag.
     */
    private var mirrorAbility = InversionTypeEnum.NOT_SUPPORT.intValue()

    /**
     * The close view has its own handler. Both check boxes and the switch go through this class's
     * onClick, which tells them apart by view id.
     */
    private fun bindViews(dialogView: View?) {
        horizontalFlipGroup = dialogView?.findViewById(R.id.horizontal_flip_group)
        closeView = dialogView?.findViewById(R.id.close_picture_flip_dialog)
        closeView?.setOnClickListener { v -> onCloseClick(v) }
        uprightBox = dialogView?.findViewById(R.id.upright)
        uprightBox?.setOnClickListener(this)
        uprunBox = dialogView?.findViewById(R.id.uprun)
        uprunBox?.setOnClickListener(this)
        mirrorSwitch = dialogView?.findViewById(R.id.horizontal_flip_switch)
        mirrorSwitch?.setOnClickListener(this)
    }

    /**
     * The loading DialogHelper is created on first use and shared with the mirror path. The
     * callback keeps the sent value so it knows which controls to undo on failure.
     */
    private fun sendInversionType(inversionType: Int) {
        if (switchPresenter == null) {
            switchPresenter = DialogHelper.factory.newInstance()
        }
        switchPresenter?.showLoading(activity)
        val device = ZJViewerSdk.getInstance().newDeviceInstance(
            deviceId
        )
        // Tells the caller a change is in progress before the request goes out.
        resultCallback?.onResult(-1)
        device.setCamInversionType(
            inversionType,
            InversionResultCallback(inversionType),
        )
    }

    /**
     * Vertical state is read by bit test. If neither vertical bit is set, the check boxes stay as
     * they are.
     */
    private fun applyInversionState(
        inversionType: Int,
        mirrorType: Int,
    ) {
        if (inversionType and InversionTypeEnum.VERTICAL_UP.intValue() > 0) {
            uprightBox?.setChecked(true)
            uprunBox?.setChecked(false)
        } else if (inversionType and InversionTypeEnum.VERTICAL_DOWN.intValue() > 0) {
            uprunBox?.setChecked(true)
            uprightBox?.setChecked(false)
        }
        // mirrorAbility is read from the device again on every call. It is not taken from the
        // caller.
        mirrorAbility = ZJViewerSdk.getInstance().newDeviceInstance(
            deviceId
        ).camInfo.mirrorAbility

        // When mirroring is not supported, the switch group is hidden and mirrorType is ignored. A
        // mirror value other than enable or disable leaves the switch untouched.
        if (mirrorAbility == InversionTypeEnum.NOT_SUPPORT.intValue()) {
            horizontalFlipGroup?.visibility = View.GONE
        } else if (mirrorType == InversionTypeEnum.MIRROR_ENABLE.intValue()) {
            mirrorSwitch?.setChecked(true)
        } else if (mirrorType == InversionTypeEnum.MIRROR_DISABLE.intValue()) {
            mirrorSwitch?.setChecked(false)
        }
    }

    /**
     * The check box or switch has already toggled from the tap before the request, so failure must
     * set it back.
     */
    private inner class InversionResultCallback(private val inversionType: Int) : IResultCallback {
        override fun onError(code: Int) {
            // Put the controls back to the state before the failed change
            if (inversionType == InversionTypeEnum.MIRROR_DISABLE.intValue()) {
                mirrorSwitch?.setChecked(false)
            } else if (inversionType == InversionTypeEnum.MIRROR_ENABLE.intValue()) {
                mirrorSwitch?.setChecked(true)
            } else if (inversionType and InversionTypeEnum.VERTICAL_UP.intValue() > 0) {
                uprunBox?.setChecked(true)
                uprightBox?.setChecked(false)
            } else if (inversionType and InversionTypeEnum.VERTICAL_DOWN.intValue() > 0) {
                uprunBox?.setChecked(false)
                uprightBox?.setChecked(true)
            }
            resultCallback?.onResult(0)
            switchPresenter?.dismissAll()
        }
        /**
         * The check boxes follow the value that was sent, but the switch follows the device's
         * reported curMirrorType.
         */
        override fun onSuccess() {
            val device = ZJViewerSdk.getInstance().newDeviceInstance(
                deviceId
            )
            val camInfoBean = device.camInfo
            mirrorAbility = camInfoBean.mirrorAbility
            val mirrorType = camInfoBean.curMirrorType
            // The caller hears of success before the controls are redrawn.
            resultCallback?.onResult(inversionType)
            Logger.trace(
                "**==**",
                "setCamInversionType mMirrorAbility:$mirrorAbility,inversionType:$inversionType. curMirrorType:$mirrorType"
            )
            applyInversionState(inversionType, mirrorType)
            switchPresenter?.dismissAll()
        }
    }

    private fun onCloseClick(view: View?) {
        dialogPresenter?.dismissAll()
    }

    /**
     * The view and its DialogHelper are built once. Later calls show the same dialog again and
     * refresh the controls from the device.
     */
    fun show(activity: Activity, deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        this.deviceId = deviceId
        this.activity = activity
        if (dialogView == null) {
            dialogPresenter = DialogHelper.factory.newInstance()
            dialogView = LayoutInflater.from(activity).inflate(R.layout.function_picture_flip_diaolog_layout, null, false)
            bindViews(dialogView)
            dialogPresenter?.showBottomDialog(activity, dialogView!!)
        } else {
            dialogPresenter?.showAll()
        }
        val camInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(
            deviceId
        ).camInfo
        val inversionType = camInfoBean.curInversionType
        val mirrorType = camInfoBean.curMirrorType
        applyInversionState(inversionType, mirrorType)
    }

    /**
     * The listener is stored before show, so it covers requests made from this showing.
     */
    fun showWithCallback(activity: Activity, deviceId: String?, resultCallback: OnResultListener) {
        this.resultCallback = resultCallback
        show(activity, deviceId)
    }

    override fun onClick(v: View?) {
        // productId picks the special case below. The old mirror type is only logged.
        val productId = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.appId
        val oldMirrorType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curMirrorType
        Logger.trace("**==**","VERTICAL_UP productId:$productId,curMirrorType:$oldMirrorType")
        when (v?.id) {
            R.id.upright -> {
                // Mirror-capable new devices and this product also take the mirror flag
                val inversionType =
                    if (!(ZJViewerSdk.getInstance().oldInstance.isOldDevice(
                            deviceId
                        ) || mirrorAbility != 1) || "1676455683471603" == productId) {
                        InversionTypeEnum.VERTICAL_UP.intValue() or InversionTypeEnum.MIRROR_ENABLE.intValue()
                    } else {
                        // Used for an old device, or when mirrorAbility is not 1, unless the
                        // product id matches. For example, a new device with mirrorAbility 0 sends
                        // VERTICAL_UP alone.
                        InversionTypeEnum.VERTICAL_UP.intValue()
                    }
                Logger.trace("**==**","VERTICAL_UP inversionType:$inversionType")
                sendInversionType(inversionType)
            }

            R.id.uprun -> {
                // Uses the same rule as upright for adding the mirror flag.
                val inversionType =
                    if (!(ZJViewerSdk.getInstance().oldInstance.isOldDevice(
                            deviceId
                        ) || mirrorAbility != 1) || "1676455683471603" == productId) {
                        InversionTypeEnum.VERTICAL_DOWN.intValue() or InversionTypeEnum.MIRROR_ENABLE.intValue()
                    } else {
                        InversionTypeEnum.VERTICAL_DOWN.intValue()
                    }
                Logger.trace("**==**","VERTICAL_DOWN inversionType:$inversionType, mMirrorAbility:$mirrorAbility")
                sendInversionType(inversionType)
            }

            R.id.horizontal_flip_switch -> {
                if (switchPresenter == null) {
                    switchPresenter = DialogHelper.factory.newInstance()
                }
                switchPresenter?.showLoading(activity)
                // isChecked has already flipped from the tap, so it holds the state the user
                // wants.
                val inversionType =
                    if (mirrorSwitch?.isChecked == true) InversionTypeEnum.MIRROR_ENABLE.intValue() else InversionTypeEnum.MIRROR_DISABLE.intValue()
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .setCamMirrorType(inversionType, 0, object : IResultCallback {
                        // On failure the caller gets 0 and the switch is set back to the opposite
                        // of the requested state.
                        override fun onError(code: Int) {
                            resultCallback?.onResult(0)
                            applyInversionState(inversionType, 0)
                            mirrorSwitch?.setChecked(inversionType != InversionTypeEnum.MIRROR_ENABLE.intValue())
                            switchPresenter?.dismissAll()
                        }

                        // The switch already shows the user's choice. No result is sent to
                        // resultCallback here, only the loading view is closed.
                        override fun onSuccess() {
                            if (inversionType and InversionTypeEnum.VERTICAL_UP.intValue() > 0) {
                                uprunBox?.setChecked(true)
                                uprightBox?.setChecked(false)
                            } else if (inversionType and InversionTypeEnum.VERTICAL_DOWN.intValue() > 0) {
                                uprunBox?.setChecked(false)
                                uprightBox?.setChecked(true)
                            }
                            switchPresenter?.dismissAll()
                        }
                    })
            }
        }
    }
}
