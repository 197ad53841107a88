/*
 * Turns press-and-hold touches on a video overlay into motion, lifting, light, demo and sound
 * commands for one device, and controls which overlay buttons are shown. On ACTION_DOWN a button
 * gets its highlighted icon and a start command goes out through fourGSIMDogHelper or the viewer
 * SDK. On ACTION_UP or ACTION_CANCEL the icon is restored and, except for the sound button, a STOP
 * or CLOSE command follows. setDid should run before any command or visibility call, because it
 * stores the device id every command sends and the capability flags that setGroupVisible reads.
 */
package com.torrelia.care.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.LiveVideoLandDogControlBinding
import app.util2.ToastUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIDogControlTypeEnum
import com.evlevio.smarthome.viewer.constant.AIDogMotorControlTypeEnum
import com.evlevio.smarthome.viewer.constant.AIDogSwitchTypeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.tools.FourGSIMDogHelper
import com.torrelia.care.R
import com.torrelia.care.viewer.R as ViewerR
import com.torrelia.framwork.utiles.KdToast

/**
 * Implements both the touch and long-click listeners itself, so one instance handles every control
 * button and tells them apart by view id in the when blocks.
 */
class LiveVideoDogControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnTouchListener,
    View.OnLongClickListener {

    /**
     * Assigned in init before anything else runs. Every access still goes through ?., so any view
     * the binding marks nullable is skipped when it is absent.
     */
    private var binding: LiveVideoLandDogControlBinding? = null
    /**
     * Capability flags filled by setDid from DeviceAbilityTools. setGroupVisible uses them to
     * decide whether the light, demo and music buttons show while the control group is visible.
     */
    private var isLight = false
    private var isPlay = false
    private var isMusic = false
    /**
     * The light state the device last confirmed through ctrlDogRGB, which also decides which
     * command the lightIcon click sends.
     */
    private var isLightOn = false
    private var did: String? = null
    /**
     * Name of the first sound file the device reported; while it is empty, ctrlDogSound sends
     * nothing.
     */
    private var soundName = ""
    /**
     * Public so a caller can swap the helper; every movement, lifting, demo and light command goes
     * through it.
     */
    var fourGSIMDogHelper: FourGSIMDogHelper=FourGSIMDogHelper()



    init {
        // Inflating with attachToParent true adds the layout's views as children of this
        // FrameLayout. This must run before initListener, which reads the binding.
        binding = LiveVideoLandDogControlBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
        initBottom()
    }

    /**
     * Asks the device for its stored sound files. A null or empty list, or an error, leaves
     * soundName empty, so the music button has nothing to play.
     */
    private fun getSoundList() {
        ZJViewerSdk.getInstance().newDeviceInstance(did)
            .getSoundList(object : IGetSoundListCallback {
                override fun onGetSoundList(totalSpace: Int, freeSpace: Int, list: List<RingFileBn>?) {

                    // The elvis operator binds tighter than the comparison, so a null list counts
                    // as size 0 and fails the check.
                    if (list?.size ?: 0 > 0) {
                        soundName = list?.get(0)?.fileName?:""
                        // The music icon copies the control group's current visibility, so it
                        // appears only when the rest of the controls do.
                        binding?.icMusicDog?.setVisibility(binding?.controlGroup?.visibility!!)
                        isMusic = true
                    }
                }

                override fun onError(errorCode: Int) {

                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {

        binding?.intercomIcon?.setOnClickListener {
            KdToast.showToastCenter(
                context,
                context.getString(R.string.long_press_intercom)
            )
        }
        // The click sends the opposite of the confirmed state: with isLightOn true it sends CLOSE,
        // otherwise INITIATE. The flag and icon change only in ctrlDogRGB's success callback, so
        // repeated taps before a reply all send the same command.
        binding?.lightIcon?.setOnClickListener {
            ctrlDogRGB(
                if (isLightOn) AIDogSwitchTypeEnum.CLOSE.intValue() else AIDogSwitchTypeEnum.INITIATE.intValue()
            )
        }

        binding?.vClickUp?.setOnLongClickListener(this)
        binding?.vClickDown?.setOnLongClickListener(this)
        binding?.vClickLeft?.setOnLongClickListener(this)
        binding?.vClickRight?.setOnLongClickListener(this)
        binding?.frWheelUpDog?.setOnLongClickListener(this)
        binding?.frWheepDownDog?.setOnLongClickListener(this)
        binding?.ffWheelDogIv?.setOnLongClickListener(this)
        binding?.rfWheelDogIv?.setOnLongClickListener(this)
        binding?.fbWheelDogIv?.setOnLongClickListener(this)
        binding?.rbWheelDogIv?.setOnLongClickListener(this)
        binding?.icMusicDog?.setOnLongClickListener(this)
        binding?.icPlayIvDog?.setOnLongClickListener(this)
        binding?.icLightIvDog?.setOnLongClickListener(this)

        binding?.icLightIvDog?.setOnLongClickListener(this)


        binding?.vClickUp?.setOnTouchListener(this)
        binding?.vClickDown?.setOnTouchListener(this)
        binding?.vClickLeft?.setOnTouchListener(this)
        binding?.vClickRight?.setOnTouchListener(this)
        binding?.frWheelUpDog?.setOnTouchListener(this)
        binding?.frWheelUpDog?.setOnTouchListener(this)
        binding?.frWheepDownDog?.setOnTouchListener(this)
        binding?.ffWheelDogIv?.setOnTouchListener(this)
        binding?.rfWheelDogIv?.setOnTouchListener(this)
        binding?.fbWheelDogIv?.setOnTouchListener(this)
        binding?.rbWheelDogIv?.setOnTouchListener(this)
        binding?.icMusicDog?.setOnTouchListener(this)
        binding?.icPlayIvDog?.setOnTouchListener(this)
        binding?.icLightIvDog?.setOnTouchListener(this)
        binding?.icLightIvDog?.setOnTouchListener(this)
    }


  /**
     * 狗控制移动升降
     */
    fun ctrlDogFrontLifting(ctrlType: Int) {
        // Sends ctrlType for the device in did through the helper. Success is silent and a failure
        // shows a short toast, so a lost STOP on release is only reported and never retried.
        fourGSIMDogHelper?.ctrlDogFrontLifting(did.toString(), ctrlType, object : IResultCallback {
            override fun onSuccess() {
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showShortText(getContext(), "升降失败")
            }
        })
        return
    }

    /**
     * Same pattern as ctrlDogFrontLifting. The touch and long-click handlers route frWheelUpDog
     * and frWheepDownDog here with FORWARD_LIFTING, BACK_LIFTING and STOP.
     */
    fun ctrlDogLifting(ctrlType: Int) {
        fourGSIMDogHelper?.ctrlDogLifting(did.toString(), ctrlType, object : IResultCallback {
            override fun onSuccess() {
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showShortText(getContext(), "升降失败")
            }
        })
        return
    }

    /**
     * Starts the demo with INITIATE on press and ends it with CLOSE on release; only failures are
     * reported.
     */
    fun ctrlDogOneShow(ctrlType: Int) {
        fourGSIMDogHelper?.ctrlDogOneShow(did.toString(), ctrlType
            , object : IResultCallback {
                override fun onSuccess() {
                }

                override fun onError(errorCode: Int) {
                    ToastUtil.showShortText(getContext(), "一键演示失败")
                }
            })
    }

    /**
     * Sends the light switch command. Unlike the other senders, its success callback updates
     * shared state.
     */
    fun ctrlDogRGB(ctrlType: Int) {
        fourGSIMDogHelper?.ctrlDogRGB(did.toString(), ctrlType, object : IResultCallback {
            override fun onSuccess() {
                // The flag takes the sent ctrlType only after the device confirms the call, so the
                // hold button's on and off keep it too. A failed call leaves both the flag and the
                // icon unchanged.
                isLightOn = ctrlType == AIDogSwitchTypeEnum.INITIATE.intValue()
                binding?.lightIcon?.setImageResource(
                    if (!isLightOn) {
                       R.drawable.video_ic_lightoff
                    } else R.drawable.land_ic_light
                )
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showShortText(getContext(), "操作失败")
            }
        })
        return
    }

    /**
     * Handles fbWheelDogIv and rbWheelDogIv: FORWARD_LIFTING or BACK_LIFTING on press and STOP on
     * release.
     */
    fun ctrlDogRearLifting(ctrlType: Int) {
        fourGSIMDogHelper?.ctrlDogRearLifting(did.toString(), ctrlType, object : IResultCallback {
            override fun onSuccess() {
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showShortText(getContext(), "升降失败")
            }
        })
        return
    }

    /**
     * Plays the first sound file found by getSoundList through a fresh SDK device instance. The
     * result of playSound is ignored, so no error is shown.
     */
    fun ctrlDogSound() {
        if (!soundName.isEmpty()) {
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .playSound(soundName, object : IResultCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(errorCode: Int) {

                    }
                })
        }

    }

    /**
     * Carries the direction pad: FORWARD, BACK, LEFT or RIGHT on press, and STOP on release of any
     * of the four arrows.
     */
    fun ctrlDogWalk(ctrlType: Int) {
        fourGSIMDogHelper?.ctrlDogWalk(did.toString(), ctrlType, object : IResultCallback {
            override fun onSuccess() {
            }

            override fun onError(errorCode: Int) {
                ToastUtil.showShortText(getContext(), "移动失败")
            }
        })
        return
    }

    /**
     * Maps each button id to the same highlighted icon and start command that ACTION_DOWN uses in
     * onTouch. It always returns true, so the long click counts as handled; ids not listed fall
     * through with no effect.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            ViewerR.id.vClickUp -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_highlight_up)
                ctrlDogWalk(AIDogControlTypeEnum.FORWARD.intValue())
            }

            ViewerR.id.vClickDown -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_highlight_down)
                ctrlDogWalk(AIDogControlTypeEnum.BACK.intValue())
            }

            ViewerR.id.vClickLeft -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_highlight_left)
                ctrlDogWalk(AIDogControlTypeEnum.LEFT.intValue())
            }

            ViewerR.id.vClickRight -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_highlight_right)
                ctrlDogWalk(AIDogControlTypeEnum.RIGHT.intValue())
            }

            ViewerR.id.frWheelUpDog -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_frfwheel_ed)
                ctrlDogLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())
            }

            ViewerR.id.frWheepDownDog -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_frbwheel_ed)
                ctrlDogLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
            }

            ViewerR.id.ffWheelDogIv -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_ffwheel_ed)
                ctrlDogFrontLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())
            }

            ViewerR.id.rfWheelDogIv -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_rfwheel_ed)
                ctrlDogFrontLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
            }

            ViewerR.id.fbWheelDogIv -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_fbwheel_ed)
                ctrlDogRearLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())
            }

            ViewerR.id.rbWheelDogIv -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_rbwheel_ed)
                ctrlDogRearLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
            }

            ViewerR.id.icMusicDog -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_music_ed)
                ctrlDogSound()
            }

            ViewerR.id.icPlayIvDog -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_play_ed)
                ctrlDogOneShow(AIDogSwitchTypeEnum.INITIATE.intValue())

            }

            ViewerR.id.icLightIvDog -> {
                (v as ImageView).setImageResource(R.drawable.land_ic_light)
                ctrlDogRGB(AIDogSwitchTypeEnum.INITIATE.intValue())
            }

        }
        return true
    }

    /**
     * Drives the press-and-hold cycle: ACTION_DOWN highlights and starts, and ACTION_UP or
     * ACTION_CANCEL restores and stops. ACTION_MOVE, other actions and a null event match no
     * branch and change nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // 松开或取消时停止动作并恢复图标
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                when (v?.id) {
                    ViewerR.id.vClickUp, ViewerR.id.vClickDown, ViewerR.id.vClickLeft, ViewerR.id.vClickRight -> {
                        (v as ImageView).setImageDrawable(null)
                        ctrlDogWalk(AIDogControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.frWheelUpDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_frfwheel)
                        ctrlDogLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.frWheepDownDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_frbwheel)
                        ctrlDogLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.ffWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_ffwheel)
                        ctrlDogFrontLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.rfWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_rfwheel)
                        ctrlDogFrontLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.fbWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_fbwheel)
                        ctrlDogRearLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    ViewerR.id.rbWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_rbwheel)
                        ctrlDogRearLifting(AIDogMotorControlTypeEnum.STOP.intValue())
                    }

                    // Releasing the music button only restores its icon; no command is sent to end
                    // the sound.
                    ViewerR.id.icMusicDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_music)
                    }

                    ViewerR.id.icPlayIvDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_play)
                        ctrlDogOneShow(AIDogSwitchTypeEnum.CLOSE.intValue())

                    }

                    // Releasing the light button always sends CLOSE, whatever isLightOn was before
                    // the press. A light turned on by a click is therefore turned off by a later
                    // hold.
                    ViewerR.id.icLightIvDog -> {
                        (v as ImageView).setImageResource(R.drawable.video_ic_lightoff)
                        ctrlDogRGB(AIDogSwitchTypeEnum.CLOSE.intValue())

                    }

                }
            }

            // Each touch sends one start command here and one stop on release, so a hold sends a
            // single start and a single stop. A failed start still gets its stop on release.
            MotionEvent.ACTION_DOWN -> {
                when (v?.id) {
                    ViewerR.id.vClickUp -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_highlight_up)
                        ctrlDogWalk(AIDogControlTypeEnum.FORWARD.intValue())
                    }

                    ViewerR.id.vClickDown -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_highlight_down)
                        ctrlDogWalk(AIDogControlTypeEnum.BACK.intValue())
                    }

                    ViewerR.id.vClickLeft -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_highlight_left)
                        ctrlDogWalk(AIDogControlTypeEnum.LEFT.intValue())
                    }

                    ViewerR.id.vClickRight -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_highlight_right)
                        ctrlDogWalk(AIDogControlTypeEnum.RIGHT.intValue())
                    }

                    ViewerR.id.frWheelUpDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_frfwheel_ed)
                        ctrlDogLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())

                    }

                    ViewerR.id.frWheepDownDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_frbwheel_ed)
                        ctrlDogLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
                    }

                    ViewerR.id.ffWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_ffwheel_ed)
                        ctrlDogFrontLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())
                    }

                    ViewerR.id.rfWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_rfwheel_ed)
                        ctrlDogFrontLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
                    }

                    ViewerR.id.fbWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_fbwheel_ed)
                        ctrlDogRearLifting(AIDogMotorControlTypeEnum.FORWARD_LIFTING.intValue())
                    }

                    ViewerR.id.rbWheelDogIv -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_rbwheel_ed)
                        ctrlDogRearLifting(AIDogMotorControlTypeEnum.BACK_LIFTING.intValue())
                    }

                    ViewerR.id.icMusicDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_music_ed)
                        ctrlDogSound()

                    }

                    ViewerR.id.icPlayIvDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_play_ed)
                        ctrlDogOneShow(AIDogSwitchTypeEnum.INITIATE.intValue())
                    }

                    ViewerR.id.icLightIvDog -> {
                        (v as ImageView).setImageResource(R.drawable.land_ic_light)
                        ctrlDogRGB(AIDogSwitchTypeEnum.INITIATE.intValue())
                    }

                }

            }
        }
        // Returning true consumes the event, so the view's own long-press detection does not run
        // while a finger is held and onLongClick does not resend the start command that
        // ACTION_DOWN already sent.
        return true
    }

    /**
     * Stores the device id and reads three capabilities for it. Buzzer support also starts
     * getSoundList, which fills soundName later. Call this before setGroupVisible, which reads the
     * flags.
     */
    fun setDid(deviceId: String) {
        this.did = deviceId
        isLight = DeviceAbilityTools.isSupportRGB(deviceId)
        isPlay = DeviceAbilityTools.isSupportOneShow(this.did)
        isMusic = DeviceAbilityTools.isSupportBuzzer(this.did)
        if (isMusic) {
            getSoundList()
        }
    }

    /**
     * With a value, sets the control group and return view to it. With null, toggles the control
     * group between VISIBLE and GONE and makes the return view follow. Example: with the group
     * VISIBLE, a null call makes the group and return view GONE and the three side buttons
     * INVISIBLE.
     */
    fun setGroupVisible(visible: Int?) {
        if (visible != null) {
            binding?.let {
                it.controlGroup?.setVisibility(visible)
                it.returnView?.setVisibility(visible)
            }
        } else {
            binding?.let {
                it.controlGroup?.setVisibility( if (it.controlGroup?.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
                it.returnView?.setVisibility(it.controlGroup?.visibility!!)
            }
        }
        // Only GONE hides the light, demo and music buttons. VISIBLE or INVISIBLE leaves them to
        // the capability flags: for example, isPlay true and isMusic false shows the demo button
        // and hides the music one.
        if (binding?.controlGroup?.visibility == View.GONE) {
            binding?.lightIcon?.setVisibility(View.INVISIBLE)
            binding?.icPlayIvDog?.setVisibility(View.INVISIBLE)
            binding?.icMusicDog?.setVisibility(View.INVISIBLE)
        } else {
            binding?.lightIcon?.setVisibility(if (isLight) View.VISIBLE else View.INVISIBLE)
            binding?.icPlayIvDog?.setVisibility(if (isPlay) View.VISIBLE else View.INVISIBLE)
            binding?.icMusicDog?.setVisibility(if (isMusic) View.VISIBLE else View.INVISIBLE)
        }
    }

    private fun initBottom() {
    }

    /**
     * Shows only the return view: it forces returnView visible and hides the five title icons,
     * without touching the control group.
     */
    fun setOnlyReturn() {

        binding?.returnView?.visibility = View.VISIBLE
        titleIconVisible(View.GONE)


    }

    /**
     * With a value, applies it to the five title icons, intercomIcon included. With null, each
     * icon copies the control group's visibility, so call it after setGroupVisible to keep them in
     * step.
     */
    fun titleIconVisible(visible: Int?) {
        if (visible != null) {
            binding?.let {
                it.titleIconThird?.setVisibility(visible)
                it.titleIconFirst?.setVisibility(visible)
                it.titleIconSecond?.setVisibility(visible)
                it.intercomIcon?.setVisibility(visible)
                it.titleIconImage?.setVisibility(visible)
            }
        } else {
            binding?.let {
                it.titleIconThird?.setVisibility(binding?.controlGroup?.visibility!!)
                it.titleIconFirst?.setVisibility(binding?.controlGroup?.visibility!!)
                it.titleIconSecond?.setVisibility(binding?.controlGroup?.visibility!!)
                it.intercomIcon?.setVisibility(binding?.controlGroup?.visibility!!)
                it.titleIconImage?.setVisibility(binding?.controlGroup?.visibility!!)
            }
        }
    }

}
