/*
 * Builds the list of function entries for one device and keeps those entries in step with later
 * changes. loadDeviceFunctions clears the list and appends one entry per supported feature in a
 * fixed order, using abilities, camera state, preferences and protection mode, and gives each bean
 * a number from 1 to 11 as its last argument. onItemClick opens a bottom dialog of five voice
 * choices. A pick notifies the stored listener, saves the choice per device and user, replaces the
 * voice entry in place and closes the dialog. setStatusLamp sends a lamp command and, on success,
 * replaces the lamp entry the same way.
 */
package app.viewer.function

import android.app.Activity
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.timePeriod.WelnoToTime
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.HmSdk
import com.hm.base.HmBaseApplication
import com.hm.base.R
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.framwork.bean.output.CommonOutputParam
import com.torrelia.framwork.manager.DeviceManager

import app.log.Logger
import app.util2.ClickDebounce
import app.util2.DialogHelper
import app.util2.SharedPrefsHelper
import callback.OnResultListener
import json.JsonUtils

public class FunctionListViewModel : ViewModel() {

    /**
     * Set by loadDeviceFunctions. saveVoiceMutate builds its preference file name from it, so a
     * choice saved before any load goes to a file named from an empty id plus the user token.
     */
    public var deviceId: String = ""
    /**
     * Rebuilt from scratch by each load. Later updates remove an entry and re-add it at the same
     * index, which an observer of this ObservableArrayList sees as a removal followed by an
     * insertion.
     */
    private val functionList = ObservableArrayList<VideoFunctionBean>()
    /**
     * Holds the bottom dialog from the latest onItemClick; saveVoiceMutate dismisses it after each
     * voice pick.
     */
    private var popupHelper: DialogHelper? = null
    /**
     * Holds the listener passed to the latest onItemClick; each dialog row reports its voice index
     * through it before the choice is saved.
     */
    private var resultListener: OnResultListener? = null

    /**
     * An entry whose condition fails is simply left out, so list positions shift from device to
     * device. For a shared device only the alarm, cruise, voice, album and AI dog entries can
     * appear.
     */
    public fun loadDeviceFunctions(deviceId: String) {
        this.deviceId = deviceId
        functionList.clear()

        val sdk = ZJViewerSdk.getInstance()
        val isShareDevice = DeviceManager.getInstance().isShareDevice(deviceId)
        val device = sdk.newDeviceInstance(deviceId)
        val deviceInfo = device.deviceInfo
        val deviceType = deviceInfo.deviceType
        val view2: VideoFunctionBean
        val view3: VideoFunctionBean
        val view4: VideoFunctionBean
        val view5: VideoFunctionBean
        val view8: VideoFunctionBean
        val deviceAbilityTools = DeviceAbilityTools

        if (deviceAbilityTools.isSupportOneKeyAlarm(deviceId)) {
            view2 = VideoFunctionBean(
                R.drawable.video_ic_alarm,
                R.string.one_click_alarm,
                0,
                false,
                1
            )
            functionList.add(view2)
        }

        // Logger.trace is empty, so this string is built but never written.
        Logger.trace(
            "TestFun",
            "isShared:$isShareDevice,is PICTURE_DOORBELL:${DeviceTypeEnum.PICTURE_DOORBELL != deviceType},SC:${DeviceManager.getInstance().isSecondaryAppDevice(deviceId)}"
        )

        // The camera switch is left out for shared devices, for picture doorbells and when
        // isTertiaryAppDevice is true. Its icon, title and enabled flag all follow
        // isCameraOpenFlag.
        if (!isShareDevice &&
            DeviceTypeEnum.PICTURE_DOORBELL != deviceType &&
            !DeviceManager.getInstance().isTertiaryAppDevice(deviceId)
        ) {
            val cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
            val icon: Int
            val title: Int
            if (!cameraInfo.isCameraOpenFlag) {
                icon = R.drawable.video_ic_camera_off
                title = R.string.camera_off
            } else {
                icon = R.drawable.video_ic_camera_on
                title = R.string.camera_on
            }
            val enabled = cameraInfo.isCameraOpenFlag
            view3 = VideoFunctionBean(icon, title, 0, enabled, 7)
            functionList.add(view3)
        }

        if (deviceAbilityTools.isSupportDefences(deviceId) && !isShareDevice) {
            val protectionBean = createProtectionBean(deviceId)
            functionList.add(protectionBean)
        }

        val cameraBean = device.getCameraBean(true)
        if (cameraBean.supportRectifyAbility()) {
            // The cruise flag is read from default preferences under the device id plus
            // "ElectronicCruise". It only chooses the icon; the entry is built with enabled false
            // either way.
            val key = deviceId + "ElectronicCruise"
            val select = SharedPrefsHelper.getDefault(HmBaseApplication.getInstance()).getBoolean(key, false)
            val icon = if (select) R.drawable.video_ic_cruise_select else R.drawable.video_ic_cruise
            view4 = VideoFunctionBean(icon, R.string.cruise, 0, false, 3)
            functionList.add(view4)
        }

        if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
            // The voice index is read from preferences named by device id plus user token and
            // defaults to 0, the original voice. The bean starts with title 0 and gets its real
            // title and icon from applyMutateSoundToBean, so a stored index of 4 or above 5 leaves
            // the title at 0.
            val sp = SharedPrefsHelper.getNamed(HmBaseApplication.getInstance(), deviceId + HmSdk.getInstance().userInstance.userToken)
            val index = sp.getInt("current_account_device_mutate", 0)
            view5 = VideoFunctionBean(
                R.drawable.fun_mutate_tab_icon,
                0,
                0,
                false,
                4
            )
            applyMutateSoundToBean(index, view5)
            functionList.add(view5)
        }

        // Flip appears whenever the inversion ability is any value other than NOT_SUPPORT's int
        // value.
        if (device.getCamInfo().getInversionAbility() != InversionTypeEnum.NOT_SUPPORT.intValue() && !isShareDevice) {
            val icon = R.drawable.fun_picture_flip_overturn_icon
            val title = R.string.cleint_ptz_control_panel_flip_tips
            val bean = VideoFunctionBean(icon, title, 0, false, 5)
            functionList.add(bean)
        }

        if (deviceAbilityTools.isSupportAlbum(deviceId)) {
            val icon = R.drawable.video_ic_ai_album
            val title = R.string.ai_album
            val bean = VideoFunctionBean(icon, title, 0, false, 8)
            functionList.add(bean)
        }

        if (deviceAbilityTools.isSupportStatusLamp(deviceId) && !isShareDevice) {
            val ledStatus = deviceInfo.getCurLedStatus()
            val icon: Int
            // Only a LED status of exactly 1 selects the lit icon; any other value shows the plain
            // one.
            if (ledStatus == 1) {
                icon = R.drawable.fun_working_light_indilamp_select_icon
            } else {
                icon = R.drawable.fun_working_light_indilamp_icon
            }
            val title = R.string.text_indicator_light
            val bean = VideoFunctionBean(icon, title, 0, false, 6)
            functionList.add(bean)
        }

        if (deviceType == DeviceTypeEnum.AI_DOG) {
            view8 = VideoFunctionBean(
                R.drawable.fun_ai_dog,
                R.string.robot_dog_console,
                0,
                false,
                9
            )
            functionList.add(view8)
        }

        if (deviceAbilityTools.isSupportWhiteLamp(deviceId) && !isShareDevice) {
            // Both the icon and the enabled state of the white light entry follow the open flag of
            // the TIME_WHITE_LAMP_CTRL_1 timer policy.
            val defaultPolicyIDEnum = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1
            val welnoToTime = WelnoToTime(deviceId, defaultPolicyIDEnum)
            val timePolicyBean = welnoToTime.getTimerPolicyInfo(defaultPolicyIDEnum)
            val icon: Int
            if (timePolicyBean.isOpenFlag) {
                icon = R.drawable.fun_ic_light_on
            } else {
                icon = R.drawable.fun_ic_light_off
            }
            val enabled = timePolicyBean.isOpenFlag
            val bean = VideoFunctionBean(icon, R.string.white_light_title, 0, enabled, 10)
            functionList.add(bean)
        }

        if (deviceAbilityTools.isOpenAiServiceById(deviceId, 300049, true) && !isShareDevice) {
            val icon = R.mipmap.video_ic_feed
            val title = R.string.feed
            val bean = VideoFunctionBean(icon, title, 0, false, 11)
            functionList.add(bean)
        }
    }

    public fun onItemClick(activity: Activity, index: Int, listener: OnResultListener) {
        // A rapid tap returns before the listener is stored. index is the voice index currently
        // selected and only sets the initial tick. Each call replaces the earlier popupHelper
        // reference.
        if (ClickDebounce.isRapidTap()) return
        resultListener = listener
        val content = View.inflate(activity, com.torrelia.care.viewer.R.layout.voice_select_layotu, null)
        popupHelper = DialogHelper.getInstance().showBottomDialog(activity, content)
        bindSelectViews(content, index)
    }

    /**
     * Returns the live list itself, not a copy, so any change made through this view model reaches
     * whoever observes it.
     */
    public fun getFunctionList(): ObservableArrayList<VideoFunctionBean> {
        return functionList
    }

    /**
     * The five select icons are held as non-null views, so the layout must contain all of them or
     * a NullPointerException is thrown here. A missing row view only means that row gets no click
     * handler. Each row reports its index, moves the tick and then saves, and saving also closes
     * the dialog.
     */
    public fun bindSelectViews(content: View, index: Int) {
        val item1View: View? = content.findViewById(com.torrelia.care.viewer.R.id.item1_view)
        val item2View: View? = content.findViewById(com.torrelia.care.viewer.R.id.item2_view)
        val item3View: View? = content.findViewById(com.torrelia.care.viewer.R.id.item3_view)
        val item4View: View? = content.findViewById(com.torrelia.care.viewer.R.id.item4_view)
        val item5View: View? = content.findViewById(com.torrelia.care.viewer.R.id.item5_view)
        val select1Icon: View = content.findViewById(com.torrelia.care.viewer.R.id.select1_icon)
        val select2Icon: View = content.findViewById(com.torrelia.care.viewer.R.id.select2_icon)
        val select3Icon: View = content.findViewById(com.torrelia.care.viewer.R.id.select3_icon)
        val select4Icon: View = content.findViewById(com.torrelia.care.viewer.R.id.select4_icon)
        val select5Icon: View = content.findViewById(com.torrelia.care.viewer.R.id.select5_icon)

        updateSelectIcons(index, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)

        item1View?.setOnClickListener {
            resultListener?.onResult(0)
            updateSelectIcons(0, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
            saveVoiceMutate(0)
        }
        item2View?.setOnClickListener {
            resultListener?.onResult(2)
            updateSelectIcons(2, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
            saveVoiceMutate(2)
        }
        item3View?.setOnClickListener {
            resultListener?.onResult(1)
            updateSelectIcons(1, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
            saveVoiceMutate(1)
        }
        item4View?.setOnClickListener {
            resultListener?.onResult(3)
            updateSelectIcons(3, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
            saveVoiceMutate(3)
        }
        item5View?.setOnClickListener {
            resultListener?.onResult(5)
            updateSelectIcons(5, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
            saveVoiceMutate(5)
        }
    }

    // Voice indices 0, 2, 1, 3 and 5 belong to the first to fifth item.
    public fun updateSelectIcons(
        index: Int,
        select1Icon: View,
        select2Icon: View,
        select3Icon: View,
        select4Icon: View,
        select5Icon: View
    ) {
        // For index 1 only select3Icon becomes visible. Any index other than 0, 1, 2, 3 and 5
        // leaves every icon unchanged. Hidden icons use INVISIBLE, so they keep their space and
        // the rows do not shift.
        when (index) {
            0 -> {
                select1Icon.visibility = View.VISIBLE
                select2Icon.visibility = View.INVISIBLE
                select3Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }
            1 -> {
                select1Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select3Icon.visibility = View.VISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }
            2 -> {
                select1Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.VISIBLE
                select3Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }
            3 -> {
                select1Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select3Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.VISIBLE
                select5Icon.visibility = View.INVISIBLE
            }
            5 -> {
                select1Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select3Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.VISIBLE
            }
        }
    }

    public fun saveVoiceMutate(index: Int) {
        // Builds a fresh bean with last argument 4 and relies on VideoFunctionBean's equals to
        // find the existing voice entry. If no entry is equal, the list is left unchanged, but the
        // index is still stored and the dialog still closes.
        val view = VideoFunctionBean(0, 0, 0, false, 4)
        applyMutateSoundToBean(index, view)
        val voicePosition = functionList.indexOf(view)
        // Removing and re-inserting at the same position keeps the order and still sends change
        // events to observers of the list.
        if (voicePosition != -1) {
            functionList.removeAt(voicePosition)
            functionList.add(voicePosition, view)
        }
        // Uses the same preference file and key as loadDeviceFunctions, so the next load shows
        // this voice; for example, picking the second row saves 2, which the next load maps to the
        // uncle voice.
        val sp = SharedPrefsHelper.getNamed(HmBaseApplication.getInstance(), deviceId + HmSdk.getInstance().userInstance.userToken)
        sp.putInt("current_account_device_mutate", index)
        // Does nothing when no dialog was opened through onItemClick.
        popupHelper?.dismissAll()
    }

    /**
     * Only the title and icon change. For index 4, or any value not listed, the bean is left as it
     * was.
     */
    public fun applyMutateSoundToBean(index: Int, bean: VideoFunctionBean) {
        when (index) {
            0 -> {
                bean.funNameRes = R.string.original_sound
                bean.imgRes = R.drawable.fun_mutate_tab_icon
            }
            1 -> {
                bean.funNameRes = R.string.loli_sound
                bean.imgRes = R.drawable.fun_mutate_loli_icon
            }
            2 -> {
                bean.funNameRes = R.string.uncle_sound
                bean.imgRes = R.drawable.fun_mutate_uncle_icon
            }
            3 -> {
                bean.funNameRes = R.string.man_sound
                bean.imgRes = R.drawable.fun_mutate_male_icon
            }
            5 -> {
                bean.funNameRes = R.string.women_sound
                bean.imgRes = R.drawable.fun_mutate_female_icon
            }
            else -> {}
        }
    }

    /**
     * Falls back to CLOSE when the service has no mode parameters for the device or their openFlag
     * is not 1. The current mode is only queried when protection is on.
     */
    public fun createProtectionBean(deviceId: String): VideoFunctionBean {
        val manager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        val protectionModeParam = manager.getProtectionModeParam(deviceId)
        val protectionMode = if (protectionModeParam != null && protectionModeParam.openFlag == 1) {
            manager.getCurProtectionMode(deviceId)
        } else {
            ProtectionModeEnum.CLOSE
        }
        val view = VideoFunctionBean(0, 0, 0, false, 2)
        applyProtectionModeToBean(protectionMode, view)
        return view
    }

    /**
     * CLOSE, a null mode and any mode not listed all show the off label, and that case shares the
     * removal image with REMOVAL.
     */
    private fun applyProtectionModeToBean(mode: ProtectionModeEnum?, bean: VideoFunctionBean) {
        when (mode) {
            ProtectionModeEnum.HOME -> {
                bean.funNameRes = R.string.scene_home
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.home_protection_img
            }
            ProtectionModeEnum.AWAY -> {
                bean.funNameRes = R.string.scene_away_assist
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.away_home_protection_img
            }
            ProtectionModeEnum.REMOVAL -> {
                bean.funNameRes = R.string.scene_disarm
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.removal
            }
            else -> {
                bean.funNameRes = R.string.off_label
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.removal
            }
        }
    }

    public fun setStatusLamp(iotDeviceId: String, on: Boolean, callback: IResultCallback) {
        // Sends the lamp state to the given IoT id as a CommonOutputParam holding "1" or "0",
        // serialized to JSON, together with INNER_STATE_LAMP and 0L.
        ZJViewerSdk.getInstance().newIoTInstance(iotDeviceId).ctrlAIIotDevice(
            AIIoTTypeEnum.INNER_STATE_LAMP,
            0L,
            JsonUtils.toJson(CommonOutputParam(if (on) "1" else "0")),
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    // On error only the code is forwarded, and the list is left unchanged.
                    callback.onError(errorCode)
                }

                override fun onSuccess() {
                    // Rebuilds the lamp bean for the new state exactly as loadDeviceFunctions
                    // does, then replaces the entry equal to it. If no entry is equal, nothing is
                    // replaced, but success is still reported.
                    val icon: Int
                    if (on) {
                        icon = R.drawable.fun_working_light_indilamp_select_icon
                    } else {
                        icon = R.drawable.fun_working_light_indilamp_icon
                    }
                    val title = R.string.text_indicator_light
                    val bean = VideoFunctionBean(icon, title, 0, false, 6)
                    val voicePosition = getFunctionList().indexOf(bean)
                    if (voicePosition != -1) {
                        getFunctionList().removeAt(voicePosition)
                        getFunctionList().add(voicePosition, bean)
                    }
                    callback.onSuccess()
                }
            }
        )
    }

    public companion object
}
